package com.valnovo.reddevilsofficial;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valnovo.reddevils.network.Commentary;
import com.valnovo.reddevils.network.JSON;
import com.valnovo.reddevilsfragments.GameFragment;
import com.valnovo.reddevilsfragments.LeagueFragment;
import com.valnovo.reddevilsfragments.LeagueNewsFragment;
import com.valnovo.reddevilsfragments.NewsFragment;

/**
 * The app's start: sets up the shared image loader, loads the club data, then shows the four tabs.
 * Its menu plays and stops the live commentary and opens the man-of-the-match vote.
 */
public class MainActivity extends ActionBarActivity {

	/**
	 * The Commentary service retitles these menu items, and on a stream error clears isPlaying and
	 * puts play back in place of end.
	 */
	public static MenuItem play, end;
	public static boolean isPlaying = false;
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Every screen and popup loads its images through this one loader.
		BaseActivity.imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		JSON.server = getString(R.string.server_url);
		pager = (ViewPager) findViewById(R.id.pager);

		// The tabs are built once the load ends; a failed load leaves Constants empty and each
		// screen shows what it has without data.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					JSON.load();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				pager.setAdapter(new TabsAdapter(getSupportFragmentManager(), new Fragment[] {
						GameFragment.newInstance(), NewsFragment.newInstance(),
						LeagueFragment.newInstance(), LeagueNewsFragment.newInstance() },
						getResources().getStringArray(R.array.tabs)));
			}
		}.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		play = menu.findItem(R.id.play);
		end = menu.findItem(R.id.end);
		play.setVisible(!isPlaying);
		end.setVisible(isPlaying);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.motm) {
			startActivity(new Intent(this, MOTM.class));
			return true;
		}
		if (item.getItemId() == R.id.play || item.getItemId() == R.id.end) {
			isPlaying = item.getItemId() == R.id.play;
			startService(new Intent(this, Commentary.class)
					.setAction(isPlaying ? "COMMENTARY_ACTION_PLAY" : "COMMENTARY_ACTION_STOP"));
			play.setVisible(!isPlaying);
			end.setVisible(isPlaying);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows each fragment as one page, under its title.
	 */
	public static class TabsAdapter extends FragmentPagerAdapter {

		private Fragment[] fragments;
		private String[] titles;

		public TabsAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
