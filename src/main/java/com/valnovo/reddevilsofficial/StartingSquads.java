/*
 * Shows the home and away line-ups as two pages, reusing MainActivity's layout and its
 * TabsAdapter.
 */
package com.valnovo.reddevilsofficial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import com.valnovo.reddevilsfragments.StartingAwayFragment;
import com.valnovo.reddevilsfragments.StartingHomeFragment;

/**
 * Both teams' starting line-ups, one page each, titled with the team names.
 */
public class StartingSquads extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The titles are read from the loaded game when this screen opens. Page 0 is the home team
		// and page 1 the away team, in the same order as the fragments.
		pager.setAdapter(new MainActivity.TabsAdapter(getSupportFragmentManager(),
				new Fragment[] { StartingHomeFragment.newInstance(), StartingAwayFragment.newInstance() },
				new String[] { Constants.CLUBGAMEHOMENAME, Constants.CLUBGAMEAWAYNAME }));
	}
}
