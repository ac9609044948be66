/*
 * Drives the app from MainActivity's next-game buttons into StartingSquads, SquadGrid,
 * SquadPlayerBio and VideoPlayer. Each test starts the app, which loads the data afresh, then
 * checks texts, shirt drawables, popups and the intents each tap starts. The helpers shirt and
 * page read one button's top drawable and find one player's bio page. One test edits Constants
 * before it opens a screen, so that screen is built from the edited value.
 */
package com.valnovo.reddevilsfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.VideoView;

import com.valnovo.reddevilsofficial.AppTestBase;
import com.valnovo.reddevilsofficial.Constants;
import com.valnovo.reddevilsofficial.MainActivity;
import com.valnovo.reddevilsofficial.R;
import com.valnovo.reddevilsofficial.SquadGrid;
import com.valnovo.reddevilsofficial.SquadPlayerBio;
import com.valnovo.reddevilsofficial.StartingSquads;
import com.valnovo.reddevilsofficial.VideoPlayer;

import org.junit.Test;

import java.util.Arrays;

/**
 * The line-ups, the squad grid, the player bios and the player video, reached from the next-game
 * tab.
 */
public class SquadTest extends AppTestBase {

	/** The drawable a position button shows above its name. */
	static int shirt(View page, int id) {
		// getCompoundDrawables lists left, top, right and bottom, so index 1 is the drawable above
		// the text; its shadow gives the resource it was made from.
		return shadowOf(((Button) page.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
	}

	@Test
	public void startingLineUpsShowBothTeamsCardsAndSubstitutes() {
		MainActivity main = startApp();
		// A number with no shirt of its own keeps the plain shirt.
		Constants.AWAYTEAMNUMBER[Arrays.asList(Constants.AWAYTEAMLASTNAME).indexOf("Tindall")] = "31";
		main.findViewById(R.id.gameStarting).performClick();
		StartingSquads squads = opened(main, StartingSquads.class);
		ViewPager pager = (ViewPager) squads.findViewById(R.id.pager);
		assertEquals("Eastmere Devils", pager.getAdapter().getPageTitle(0));
		assertEquals("Brackenford Gulls", pager.getAdapter().getPageTitle(1));
		// The adapter hands back the same fragment objects it was given, so their views are the
		// pages the pager shows.
		StartingHomeFragment home = (StartingHomeFragment) ((MainActivity.TabsAdapter) pager.getAdapter()).getItem(0);
		StartingAwayFragment away = (StartingAwayFragment) ((MainActivity.TabsAdapter) pager.getAdapter()).getItem(1);

		assertEquals("T. Reddaway", text(home.getView(), R.id.Start1));
		assertEquals(R.drawable.h1, shirt(home.getView(), R.id.Start1));
		assertEquals("N. Orrell", text(home.getView(), R.id.Start13));
		assertEquals(R.drawable.h13, shirt(home.getView(), R.id.Start13));
		assertEquals("P. Calloway", text(away.getView(), R.id.Start1));
		assertEquals(R.drawable.b1, shirt(away.getView(), R.id.Start1));
		assertEquals("H. Tindall", text(away.getView(), R.id.Start13));
		assertEquals(R.drawable.black_shirt, shirt(away.getView(), R.id.Start13));

		// The ninth starting button shows the player at index 8, so the card's button opens the
		// bio at page 8.
		home.getView().findViewById(R.id.Start9).performClick();
		View card = home.popupWindow.getContentView();
		assertEquals("Elliot Shawcross", text(card, R.id.popupStartingName));
		assertEquals("#9", text(card, R.id.popupStartingNumber));
		assertEquals("Position: Hooker", text(card, R.id.popupStartingPosition));
		waitShown(card.findViewById(R.id.popupStartingImage), Constants.HOMETEAMIMG[8]);
		card.findViewById(R.id.popupStartingButton).performClick();
		SquadPlayerBio bio = opened(squads, SquadPlayerBio.class);
		assertEquals(8, ((ViewPager) bio.findViewById(R.id.pager)).getCurrentItem());

		// The substitutes follow the starters: sub1 is index 13, shown as "#14 Sam Whitlow", so
		// sub2 opens position 14.
		home.getView().findViewById(R.id.subButtonExpand).performClick();
		View subs = home.popupWindow.getContentView();
		assertEquals("#14 Sam Whitlow", text(subs, R.id.sub1Name));
		assertEquals("#17 Luke Haslam", text(subs, R.id.sub4Name));
		subs.findViewById(R.id.sub2Button).performClick();
		// The default of -1 makes the check fail if the extra is missing.
		assertEquals(14, shadowOf(squads).getNextStartedActivity().getIntExtra("Position", -1));
		away.getView().findViewById(R.id.subButtonExpand).performClick();
		subs = away.popupWindow.getContentView();
		assertEquals("#14 Freddie Uttley", text(subs, R.id.sub1Name));
		assertEquals("#18 Reggie Ainsley", text(subs, R.id.sub5Name));
	}

	@Test
	public void squadGridListsTheWholeSquadAndOpensABio() {
		MainActivity main = startApp();
		main.findViewById(R.id.gameSquad).performClick();
		SquadGrid grid = opened(main, SquadGrid.class);
		GridView players = (GridView) grid.findViewById(R.id.grid);
		// 21 cells, one for each of the 21 home players.
		assertEquals(21, players.getAdapter().getCount());
		View cell = players.getAdapter().getView(4, null, players);
		assertEquals("#5 Reuben Stallard", text(cell, R.id.vote_name));
		waitShown(cell.findViewById(R.id.vote_image), Constants.HOMETEAMIMG[4]);
		// The click goes to the grid's listener, which starts the bio with position 4.
		players.performItemClick(cell, 4, 4);
		SquadPlayerBio bio = opened(grid, SquadPlayerBio.class);
		assertEquals(4, ((ViewPager) bio.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void playerBioShowsThePlayerHisLinksAndVideo() {
		MainActivity main = startApp();
		main.findViewById(R.id.gameSquad).performClick();
		SquadGrid grid = opened(main, SquadGrid.class);
		((GridView) grid.findViewById(R.id.grid)).performItemClick(null, 0, 0);
		SquadPlayerBio bio = opened(grid, SquadPlayerBio.class);
		View page = page(bio, "Tomas Reddaway");
		assertEquals("#1", text(page, R.id.popupStartingNumber));
		assertEquals("Position: Full Back", text(page, R.id.popupStartingPosition));
		assertEquals("Hometown: " + Constants.HOMETEAMHOMETOWN[0], text(page, R.id.squadDetailsFrom));
		assertEquals("Born: " + Constants.HOMETEAMDOB[0], text(page, R.id.popupStartingDOB));
		assertEquals("Height: " + Constants.HOMETEAMHEIGHT[0], text(page, R.id.popupStartingHeight));
		assertEquals("Weight: " + Constants.HOMETEAMWEIGHT[0], text(page, R.id.popupStartingWeight));
		assertEquals("Tomas Reddaway came through the Eastmere academy and has worn the number 1 shirt this season.",
				text(page, R.id.squadDetailsBio).split("\n")[0]);
		page.findViewById(R.id.squadDetailsTwitter).performClick();
		assertEquals("https://example.com/social/treddaway", viewed(bio));
		page.findViewById(R.id.squadDetailsVideo).performClick();
		VideoPlayer video = opened(bio, VideoPlayer.class);
		assertEquals(Constants.HOMETEAMVIDEO[0], shadowOf((VideoView) video.findViewById(R.id.video)).getVideoURIString());
		// The bio's ad must show slot 7's image, and a tap on it must open slot 7's link.
		assertAd(bio, bio.findViewById(R.id.devilsSquadBioAd), 7);

		// His neighbour has neither link: "null" leaves both icons without a tap.
		page = page(bio, "Callum Ashby");
		// With "null" in both fields, neither tap may start anything, which the null check below
		// confirms.
		page.findViewById(R.id.squadDetailsTwitter).performClick();
		page.findViewById(R.id.squadDetailsVideo).performClick();
		assertNull(shadowOf(bio).getNextStartedActivity());
	}

	/** The bio page of the named player among those the pager holds. */
	static View page(SquadPlayerBio bio, String name) {
		ViewPager pager = (ViewPager) bio.findViewById(R.id.pager);
		// Only pages the pager holds as child views are searched, so a player whose page is not
		// built fails with an AssertionError.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (name.equals(text(pager.getChildAt(i), R.id.popupStartingName))) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page for " + name);
	}
}
