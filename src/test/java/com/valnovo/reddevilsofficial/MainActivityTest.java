/*
 * Starts the app under Robolectric and checks the home screen: the four pager tabs, and on the
 * next-game tab the kickoff header, countdown, team badges, advert and the four pages its buttons
 * open. One test swipes two tabs away and back, expecting a freshly built next-game view and an
 * old countdown that has stopped ticking. The last two open the coach's message and the game
 * review and compare their picture and text with the values in Constants.
 */
package com.valnovo.reddevilsofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

/**
 * The start, the next-game tab and the two pages its buttons open.
 */
public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsTheFourTabsWithTheClubData() {
		MainActivity main = startApp();
		PagerAdapter tabs = main.pager.getAdapter();
		assertEquals(4, tabs.getCount());
		assertEquals("Next Game", tabs.getPageTitle(0));
		assertEquals("Club News", tabs.getPageTitle(1));
		assertEquals("League Table", tabs.getPageTitle(2));
		assertEquals("League News", tabs.getPageTitle(3));
		// The home club's name in Constants shows that the club data was read at start.
		assertEquals("Eastmere Devils", Constants.CLUBGAMEHOMENAME);
	}

	@Test
	public void nextGameShowsKickoffCountdownBadgesAndOpensItsPages() throws Exception {
		MainActivity main = startApp();
		// The server gives the kickoff in UTC.
		SimpleDateFormat utc = new SimpleDateFormat("MM/dd/yyyy HH:mm");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date kickoff = utc.parse(Constants.CLUBGAMETIME);
		// The header is formatted in the default zone while the kickoff text is in UTC, so the
		// expected value is built from the parsed instant, not copied from the raw text.
		assertEquals("NEXT KICKOFF\nEastmere Park\n" + new SimpleDateFormat("MMM dd  HH:mm").format(kickoff),
				text(main, R.id.gameKickoffHeader));

		// The four fields are turned back into seconds. Hours, minutes and seconds must each stay
		// below their unit, so any whole days sit in the days field.
		long days = Long.parseLong(text(main, R.id.tableDays));
		long hours = Long.parseLong(text(main, R.id.tableHours));
		long minutes = Long.parseLong(text(main, R.id.tableMin));
		long seconds = Long.parseLong(text(main, R.id.tableSec));
		assertTrue(hours < 24 && minutes < 60 && seconds < 60);
		long shown = ((days * 24 + hours) * 60 + minutes) * 60 + seconds;
		long left = (kickoff.getTime() - System.currentTimeMillis()) / 1000;
		// The remaining time here is measured after the screen was drawn, so the countdown may
		// exceed it by a few seconds. The window allows one second below and five above.
		assertTrue(shown + " against " + left, shown >= left - 1 && shown <= left + 5);

		waitShown(main.findViewById(R.id.gameHomeImg), Constants.CLUBGAMEHOMEIMG);
		waitShown(main.findViewById(R.id.gameAwayImg), Constants.CLUBGAMEAWAYIMG);
		assertAd(main, main.findViewById(R.id.devilsGameAd), 0);

		main.findViewById(R.id.gameMessage).performClick();
		opened(main, ManagerMessage.class);
		main.findViewById(R.id.gameReview).performClick();
		opened(main, GameReview.class);
		main.findViewById(R.id.gameStarting).performClick();
		opened(main, StartingSquads.class);
		main.findViewById(R.id.gameSquad).performClick();
		opened(main, SquadGrid.class);
	}

	@Test
	public void nextGameBuiltAgainAfterSwipingAwayNeedsNoAdsAndStopsTheOldCountdown() {
		MainActivity main = startApp();
		// The seconds view is held so it can still be watched after the pager drops it.
		TextView oldSeconds = (TextView) main.findViewById(R.id.tableSec);
		// Two tabs away the pager drops the next-game view; it is built again on the way back.
		main.pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		// A countdown that has stopped keeps the same text across three more seconds of looper
		// time, while a running one would change it.
		String left = oldSeconds.getText().toString();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(left, oldSeconds.getText().toString());
		// The advert image is removed before rebuilding, to check that the tab can be built
		// without one.
		Constants.ADVERTISEIMG = null;
		main.pager.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idle();
		// A different view object shows the tab was built again, not reused.
		assertNotSame(oldSeconds, main.findViewById(R.id.tableSec));
	}

	@Test
	public void coachsMessageShowsPictureTextAndAd() {
		MainActivity main = startApp();
		main.findViewById(R.id.gameMessage).performClick();
		ManagerMessage message = opened(main, ManagerMessage.class);
		assertEquals("Coach's Message", message.getTitle());
		waitShown(message.findViewById(R.id.imageCoach), Constants.CLUBGAMEMESSAGEIMG);
		// The message is expected as the HTML from Constants rendered to plain text.
		assertEquals(Html.fromHtml(Constants.CLUBGAMEMESSAGE).toString(), text(message, R.id.messageText));
		assertAd(message, message.findViewById(R.id.devilsMessageAd), 5);
	}

	@Test
	public void gameReviewShowsPictureTextAndAd() {
		MainActivity main = startApp();
		main.findViewById(R.id.gameReview).performClick();
		GameReview review = opened(main, GameReview.class);
		assertEquals("Game Review", review.getTitle());
		waitShown(review.findViewById(R.id.imageReview), Constants.CLUBGAMEREVIEWIMG);
		assertTrue(text(review, R.id.reviewText).startsWith("A hard-fought 24-18 win at Kelmouth"));
		assertAd(review, review.findViewById(R.id.devilsReviewAd), 6);
	}
}
