/*
 * Checks the club news, league table and league news tabs of the main pager, and the club news
 * page. tab starts the app, moves the pager without animation and returns the view of that tab's
 * item. row inflates a single row straight from a list's adapter, so rows can be checked and
 * clicked without being laid out. Club news rows open a page, video and league news rows open a
 * link that viewed reports, and in the league table only the eighth row shows the divider.
 */
package com.valnovo.reddevilsofficial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

/**
 * The club news, league table and league news tabs, and the news page.
 */
public class NewsTest extends AppTestBase {

	/**
	 * Set by tab, so a test can use it only after calling tab.
	 */
	MainActivity main;

	/** Turns to a tab as a swipe does and returns its page. */
	View tab(int position) {
		main = startApp();
		main.pager.setCurrentItem(position, false);
		// Idling the main looper lets the pager create the page before its view is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((MainActivity.TabsAdapter) main.pager.getAdapter()).getItem(position).getView();
	}

	static View row(View page, int list, int position) {
		ListView rows = (ListView) page.findViewById(list);
		// A null convertView makes the adapter inflate a new row, with the list itself as parent.
		return rows.getAdapter().getView(position, null, rows);
	}

	@Test
	public void clubNewsListsNewsThenVideosAndOpensThem() {
		View page = tab(1);
		// Five rows: news items come first, then videos, so row 3 is the first video and uses
		// thumb 0 of the video arrays.
		assertEquals(5, ((ListView) page.findViewById(R.id.list)).getAdapter().getCount());
		View news = row(page, R.id.list, 0);
		assertEquals("Stallard signs two-year extension", text(news, R.id.clubNewsTitle));
		assertEquals("Dec 14, 2026", text(news, R.id.clubNewsDate));
		waitShown(news.findViewById(R.id.clubNewsThumb), Constants.CLUBNEWSTHUMBS[0]);
		View video = row(page, R.id.list, 3);
		assertEquals("Highlights: Kelmouth Rams 18-24 Eastmere Devils", text(video, R.id.clubVideoTitle));
		assertEquals("Dec 13, 2026", text(video, R.id.clubVideoDate));
		waitShown(video.findViewById(R.id.clubVideoThumb), Constants.CLUBVIDEOTHUMBS[0]);
		video.performClick();
		assertEquals("https://example.com/videos/kelmouth-highlights", viewed(main));
		assertAd(main, page.findViewById(R.id.devilsNewsAd), 2);

		row(page, R.id.list, 1).performClick();
		ClubNewsPage item = opened(main, ClubNewsPage.class);
		assertEquals("Academy graduates named in squad", text(item, R.id.clubNewsPageTitle));
		// The page shows the date in its raw form, not in the reformatted style used by the list
		// rows.
		assertEquals("2026-12-09", text(item, R.id.clubNewsPageDate));
		assertEquals(Html.fromHtml(Constants.CLUBNEWSDESCRIPTION[1]).toString(), text(item, R.id.clubNewsPageDes));
		waitShown(item.findViewById(R.id.clubNewsPageImg), Constants.CLUBNEWSTHUMBS[1]);
		// The news page is expected to show the same item as the clicked row, index 1 of the news
		// arrays.
		assertAd(item, item.findViewById(R.id.devilsBlogAd), 11);
	}

	@Test
	public void leagueTableRanksClubsWithBadgesAndDividerUnderEighth() {
		View page = tab(2);
		// Ten clubs. Ranks are zero-padded to two digits, so rank 1 shows as 01 and rank 10 stays
		// 10.
		assertEquals(10, ((ListView) page.findViewById(R.id.list)).getAdapter().getCount());
		View first = row(page, R.id.list, 0);
		assertEquals("01", text(first, R.id.leagueRank));
		assertEquals("Eastmere Devils", text(first, R.id.leagueName));
		assertEquals("16", text(first, R.id.leagueP));
		assertEquals("12", text(first, R.id.leagueW));
		assertEquals("420", text(first, R.id.leaguePF));
		assertEquals("250", text(first, R.id.leaguePA));
		assertEquals("24", text(first, R.id.leaguePTS));
		waitShown(first.findViewById(R.id.leagueIcon), "drawable://" + R.drawable.logo1);
		View third = row(page, R.id.list, 2);
		assertEquals("03", text(third, R.id.leagueRank));
		waitShown(third.findViewById(R.id.leagueIcon), "drawable://" + R.drawable.logo2);
		assertEquals(View.GONE, first.findViewById(R.id.leagueDivider).getVisibility());
		// Row 7 is the eighth club and the only one checked to show the divider; rows 0 and 8 keep
		// it hidden.
		assertEquals(View.VISIBLE, row(page, R.id.list, 7).findViewById(R.id.leagueDivider).getVisibility());
		assertEquals(View.GONE, row(page, R.id.list, 8).findViewById(R.id.leagueDivider).getVisibility());
		assertEquals("10", text(row(page, R.id.list, 9), R.id.leagueRank));
		assertAd(main, page.findViewById(R.id.devilsLeagueAd), 1);
	}

	@Test
	public void leagueNewsListsItemsAndOpensTheirLinks() {
		View page = tab(3);
		// The league news list has its own id, while the other two tabs use R.id.list.
		View news = row(page, R.id.leagueNewsList, 1);
		assertEquals("Fixtures for the new year released", text(news, R.id.clubNewsTitle));
		assertEquals("Dec 11, 2026", text(news, R.id.clubNewsDate));
		assertEquals("The league has published the fixtures from January.", text(news, R.id.clubNewsDes));
		waitShown(news.findViewById(R.id.clubNewsThumb), Constants.LEAGUENEWSIMG[1]);
		// A league news row opens its link instead of an in-app page, as the club videos do.
		news.performClick();
		assertEquals("https://example.com/league/news/2", viewed(main));
		assertAd(main, page.findViewById(R.id.devilsLeagueNewsAd), 12);
	}
}
