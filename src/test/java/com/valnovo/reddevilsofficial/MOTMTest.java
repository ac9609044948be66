/*
 * Drives the man-of-the-match vote under Robolectric. The fan picks first, second and third place
 * from pickers that open one after another and sends them, and the tally read back afterwards must
 * grow by 3, 2 and 1 points. The other tests plant vote counts in Constants to check the truncated
 * shares on the results screen, and check that with no network the alert's button closes the
 * screen. pick reads the newest dialog, so each call relies on the previous pick having opened the
 * next picker.
 */
package com.valnovo.reddevilsofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.valnovo.reddevils.network.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The man-of-the-match vote, reached from the main menu.
 */
public class MOTMTest extends AppTestBase {

	/** Picks the player at position in the picker on top, and returns who it was. */
	static String pick(int position) {
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView players = (ListView) picker.findViewById(R.id.vote_list);
		// The name is read from a freshly inflated row before the click, because the click changes
		// what the list holds.
		String name = text(players.getAdapter().getView(position, null, players), R.id.vote_name);
		// With a null view, the position is passed as both the position and the id of the clicked
		// row.
		players.performItemClick(null, position, position);
		return name;
	}

	/** Each home player's points in the server's tally, by player id. */
	static Map<String, Integer> tally() throws Exception {
		JSON.load();
		Map<String, Integer> points = new HashMap<>();
		// VOTEID and VOTEAMOUNT are read as parallel arrays, so index i of one belongs with index
		// i of the other. A count that is not a whole number makes parseInt throw.
		for (int i = 0; i < Constants.VOTEID.length; i++) {
			points.put(Constants.VOTEID[i], Integer.parseInt(Constants.VOTEAMOUNT[i]));
		}
		return points;
	}

	@Test
	public void threePicksAreSentToTheTallyAndTheScreenTurnsToResults() throws Exception {
		MainActivity main = startApp();
		// Keeping the tally from before the vote lets the check below pass whatever points the
		// server already holds.
		final Map<String, Integer> before = tally();
		shadowOf(main).clickMenuItem(R.id.motm);
		MOTM vote = opened(main, MOTM.class);
		assertEquals("Vote for First Place", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.voteTitle));
		assertEquals("#1 Tomas Reddaway", pick(0));
		// Each pick leaves the list, so the second picker starts with the second player.
		assertEquals("#2 Callum Ashby", pick(0));
		assertEquals("#5 Reuben Stallard", pick(2));
		assertEquals("#5 Reuben Stallard", text(vote, R.id.textThird));
		vote.findViewById(R.id.MOTMVote).performClick();
		assertEquals("Votes Sent!", ShadowToast.getTextOfLatestToast());

		// Polled, because the tally may not show the new points right after the click. Ids 101,
		// 102 and 105 are the three picks, gaining 3, 2 and 1.
		waitFor(() -> {
			Map<String, Integer> now = tally();
			return now.get("101") == before.get("101") + 3 && now.get("102") == before.get("102") + 2
					&& now.get("105") == before.get("105") + 1;
		});
		// Sending is expected to open a fresh MOTM in results mode, with the closed notice shown
		// and the vote button gone.
		MOTM results = opened(vote, MOTM.class);
		assertEquals("Top Votes By The Fans", text(results, R.id.MOTMTitle));
		assertEquals(View.VISIBLE, results.findViewById(R.id.MOTMClosed).getVisibility());
		assertEquals(View.GONE, results.findViewById(R.id.MOTMVote).getVisibility());
		// The first row must match index 0 of the vote arrays just loaded by the tally above.
		assertEquals("#" + Constants.VOTENUMBER[0] + " " + Constants.VOTEFIRSTNAME[0] + " " + Constants.VOTELASTNAME[0],
				text(results, R.id.textFirst));
		assertTrue(text(results, R.id.subTextFirst).startsWith("Top Vote with "));
	}

	@Test
	public void resultsGiveTruncatedSharesWithFloorsOfThreeTwoAndOne() {
		startApp();
		// With CanVote cleared in the Prefs file, the screen is expected to open on the results
		// instead of the pickers.
		RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit().putBoolean("CanVote", false).commit();
		// 9, 6 and 5 of 20 votes: no floor applies.
		Constants.VOTEAMOUNT = new String[] { "9", "6", "5", "0" };
		Constants.VOTEID = new String[] { "1", "2", "3", "4" };
		MOTM results = Robolectric.buildActivity(MOTM.class).setup().get();
		assertEquals("Top Vote with 45% Votes", text(results, R.id.subTextFirst));
		assertEquals("Second Place with 30% Votes", text(results, R.id.subTextSecond));
		assertEquals("Third Place with 25% Votes", text(results, R.id.subTextThird));
		// 2, 1 and 0 of 3: the floors raise them to 3, 2 and 1 of at least 6; 1 of 6 is 16.6%.
		Constants.VOTEAMOUNT = new String[] { "2", "1", "0", "0" };
		// Each new build shows the arrays replaced just above. Here 3 of 6 is 50%, and 2 of 6 is
		// 33.3%, shown as 33, so shares are cut down, not rounded.
		results = Robolectric.buildActivity(MOTM.class).setup().get();
		assertEquals("Top Vote with 50% Votes", text(results, R.id.subTextFirst));
		assertEquals("Second Place with 33% Votes", text(results, R.id.subTextSecond));
		assertEquals("Third Place with 16% Votes", text(results, R.id.subTextThird));
	}

	@Test
	public void withoutNetworkTheAlertClosesTheScreen() {
		startApp();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how Robolectric reports that there is no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MOTM vote = Robolectric.buildActivity(MOTM.class).setup().get();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("No Internet!", shadowOf(alert).getTitle());
		alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// AlertDialog delivers a button click as a message on the main looper, so the looper is
		// run before checking that the activity is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(vote.isFinishing());
	}
}
