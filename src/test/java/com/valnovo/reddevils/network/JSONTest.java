/*
 * Each test first points JSON.server at the server_url setting. It then checks load against values
 * the server returns, checks sendVote through the tallies a later load reports, and checks that a
 * load that cannot connect changes no field.
 */
package com.valnovo.reddevils.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valnovo.reddevilsofficial.AppTestBase;
import com.valnovo.reddevilsofficial.Constants;
import com.valnovo.reddevilsofficial.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;

/**
 * The club data load and the votes, against the club server stand-in.
 */
public class JSONTest extends AppTestBase {

	@Before
	public void pointAtTheServer() {
		// The field is static and aFailedLoadLeavesConstantsAsTheyWere points it at a closed port,
		// so it is reset before every test.
		JSON.server = RuntimeEnvironment.getApplication().getString(R.string.server_url);
	}

	@Test
	public void loadFillsConstantsFromTheServer() throws Exception {
		JSON.load();
		assertEquals("Eastmere Park", Constants.CLUBGAMESTADIUM);
		assertEquals("Brackenford Gulls", Constants.CLUBGAMEAWAYNAME);
		assertEquals(JSON.server + "img/coach.png", Constants.CLUBGAMEMESSAGEIMG);
		assertEquals(JSON.server + "commentary", Constants.CLUBGAMECOMMENTARYURL);
		// Slot i of the images and the links is the same ad.
		assertEquals(13, Constants.ADVERTISEIMG.length);
		// Checking every one of the 13 slots proves that image i and link i both come from ad i.
		for (int slot = 0; slot < 13; slot++) {
			assertEquals(JSON.server + "img/ad.png?slot=" + slot, Constants.ADVERTISEIMG[slot]);
			assertEquals("https://example.com/sponsors/" + slot, Constants.ADVERTISELINK[slot]);
		}
		assertEquals("2026-12-14", Constants.CLUBNEWSDATES[0]);
		assertEquals("2026-12-13 18:30:00", Constants.CLUBVIDEODATES[0]);
		assertArrayEquals(new String[] { "1", "3", "2" }, Arrays.copyOf(Constants.CLUBID, 3));
		assertEquals("Thornvale Foxes", Constants.LEAGUECLUBNAME[1]);
		assertEquals("https://example.com/league/news/1", Constants.LEAGUENEWSLINK[0]);
		assertEquals(21, Constants.HOMETEAMFIRSTNAME.length);
		assertEquals(Integer.valueOf(109), Constants.HOMETEAMPLAYERID[8]);
		assertEquals("16", Constants.HOMETEAMPOSITIONID[8]);
		assertSame(Boolean.TRUE, Constants.HOMETEAMINGAME[17]);
		assertSame(Boolean.FALSE, Constants.HOMETEAMINGAME[18]);
		// A JSON null read as a string comes back as the text "null", which the bio screen takes
		// as no link.
		assertEquals("null", Constants.HOMETEAMTWITTER[1]);
		assertEquals("Uttley", Constants.AWAYTEAMLASTNAME[13]);
		assertEquals("6", Constants.AWAYTEAMPOSITIONID[13]);
		assertSame(Boolean.FALSE, Constants.AWAYTEAMINGAME[18]);
		// Every home player in the game has a result, most points first.
		assertEquals(18, Constants.VOTEID.length);
		for (int i = 1; i < Constants.VOTEAMOUNT.length; i++) {
			assertTrue(Integer.parseInt(Constants.VOTEAMOUNT[i - 1]) >= Integer.parseInt(Constants.VOTEAMOUNT[i]));
		}
	}

	/** The tally of one player, after a fresh load. */
	static int points(String player) throws Exception {
		JSON.load();
		// Finds the player's slot in VOTEID and reads the same slot of VOTEAMOUNT; an unknown id
		// gives index -1 and the read throws.
		return Integer.parseInt(Constants.VOTEAMOUNT[Arrays.asList(Constants.VOTEID).indexOf(player)]);
	}

	static int total() throws Exception {
		JSON.load();
		int total = 0;
		for (String amount : Constants.VOTEAMOUNT) {
			total += Integer.parseInt(amount);
		}
		return total;
	}

	@Test
	public void sendVoteReachesTheTallyAndANullVoteSendsNothing() throws Exception {
		// If player 113 had 5 points out of 40, the vote {2, 113} should give him 7 and the whole
		// table 42.
		final int before = points("113");
		final int all = total();
		JSON.sendVote(null);
		JSON.sendVote(new int[] { 2, 113 });
		// The vote is sent on a thread of its own, so the test reloads until the tally moves.
		waitFor(() -> points("113") == before + 2);
		// The extra wait gives a request from the null vote time to arrive, so the total would
		// show it if one had been sent.
		Thread.sleep(500);
		assertEquals(all + 2, total());
	}

	@Test
	public void aFailedLoadLeavesConstantsAsTheyWere() throws Exception {
		JSON.load();
		String[] names = Constants.HOMETEAMFIRSTNAME;
		// Port 0 binds to a free port, and closing the socket right away leaves a port where
		// nothing listens, so the connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			JSON.server = "http://localhost:" + closed.getLocalPort() + "/";
		}
		try {
			JSON.load();
			fail("loaded from a closed port");
		} catch (IOException expected) {
		}
		// The same array object, not just equal contents, shows that load reassigned nothing.
		assertSame(names, Constants.HOMETEAMFIRSTNAME);
	}
}
