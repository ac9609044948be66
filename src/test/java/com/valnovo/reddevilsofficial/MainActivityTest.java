package com.valnovo.reddevilsofficial;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.PagerAdapter;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsTheFourTabsWithTheClubData() {
		MainActivity main = startApp();
		PagerAdapter tabs = main.pager.getAdapter();
		assertEquals(4, tabs.getCount());
		assertEquals("Next Game", tabs.getPageTitle(0));
		assertEquals("League News", tabs.getPageTitle(3));
		assertEquals("Eastmere Devils", Constants.CLUBGAMEHOMENAME);
	}
}
