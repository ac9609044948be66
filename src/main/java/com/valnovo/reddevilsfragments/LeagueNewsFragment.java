/*
 * Shows league news as a list of title, date, description and thumbnail rows, plus an advert taken
 * from slot 12 of the advert arrays. The adapter reads the parallel LEAGUENEWS arrays in Constants
 * at bind time, and the row count follows LEAGUENEWSTITLE. Tapping a row opens that item's link in
 * a viewing activity, and tapping the advert opens the advert link.
 */
package com.valnovo.reddevilsfragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovo.reddevilsofficial.BaseActivity;
import com.valnovo.reddevilsofficial.Constants;
import com.valnovo.reddevilsofficial.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class LeagueNewsFragment extends Fragment{

	public LeagueNewsFragment(){}
	ListView lv;
	boolean dividerSet;
	DisplayImageOptions options;
	ImageView leagueNewsAd;
	@Override
	public void onStart() {
		super.onStart();
	}
	public static LeagueNewsFragment newInstance() {
		LeagueNewsFragment fragment = new LeagueNewsFragment();
		return fragment;
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The stub image is used while loading, for empty URIs and on failure. These options apply
		// to the advert and to the row thumbnails.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub_land).showImageForEmptyUri(R.drawable.ic_stub_land).showImageOnFail(R.drawable.ic_stub_land).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		View rootView = inflater.inflate(R.layout.fragment_league_news, container, false);
		lv = (ListView) rootView.findViewById(R.id.leagueNewsList);
		lv.setAdapter(new LeagueNewsListAdapter());
		leagueNewsAd = (ImageView) rootView.findViewById(R.id.devilsLeagueNewsAd);
		if(Constants.ADVERTISEIMG!=null){
		// Slot 12 is this screen's advert, and the click handler opens the link from the same
		// slot.
		BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[12], leagueNewsAd, options);
		}
		leagueNewsAd.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				if(Constants.ADVERTISELINK!=null){
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(Constants.ADVERTISELINK[12]));
					startActivity(i);
				}
			}});
		return rootView;
	}

	public class LeagueNewsListAdapter extends BaseAdapter {

		public int getCount() {
			// A null title array gives an empty list.
			return Constants.LEAGUENEWSTITLE!=null?Constants.LEAGUENEWSTITLE.length:0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * position is final so the click listener below can capture it.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflation happens only without a recycled view. Otherwise the tagged holder gives
			// the child views directly.
			if (convertView == null) { 
				convertView = View.inflate(LeagueNewsFragment.this.getActivity(), R.layout.list_news, null);		 
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.clubNewsTitle);
				holder.date = (TextView) convertView.findViewById(R.id.clubNewsDate);				 
				holder.description = (TextView) convertView.findViewById(R.id.clubNewsDes);
				holder.image = (ImageView) convertView.findViewById(R.id.clubNewsThumb);
				convertView.setTag(holder);			 
				} else { 
					holder = (ViewHolder) convertView.getTag(); 
			 } 
			// The image, date, description and link arrays are read at the same position, so each
			// must be at least as long as the title array.
			holder.title.setText(Constants.LEAGUENEWSTITLE[position]);
			BaseActivity.imageLoader.displayImage(Constants.LEAGUENEWSIMG[position], holder.image, options);
			holder.date.setText(Constants.LEAGUENEWSDATE[position]);
			holder.description.setText(Constants.LEAGUENEWSDESCRIPTION[position]);
			// The listener is replaced on every bind. A recycled row therefore opens the link for
			// its current position, not the one it first showed.
			convertView.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {	
					// With no link array, a tap does nothing.
					if(Constants.LEAGUENEWSLINK!=null){
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(Constants.LEAGUENEWSLINK[position]));
						startActivity(i);
					}
				}});
			return convertView;
		}

		private class ViewHolder { 
			public ImageView image;
			public TextView title, date, description;
		}
	}
}
