/*
 * Shows the league table as a list with a club row per entry, plus an advert image taken from slot
 * 1 of the advert arrays. The inner adapter reads the parallel static arrays in Constants each
 * time a row is bound. The row count follows LEAGUECLUBNAME, and every other league array is read
 * at the same position. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.valnovo.reddevilsfragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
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

public class LeagueFragment extends Fragment{

	public LeagueFragment(){}
	ListView lv;
	boolean dividerSet;
	DisplayImageOptions options;
	ImageView leagueAd;
	@Override
	public void onStart() {
		super.onStart();
	}
	public static LeagueFragment newInstance() {
		LeagueFragment fragment = new LeagueFragment();
		return fragment;
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The stub image covers loading, empty URIs and failures, and only the advert uses these
		// options. Club logos below load with the loader's defaults.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub_land).showImageForEmptyUri(R.drawable.ic_stub_land).showImageOnFail(R.drawable.ic_stub_land).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		View rootView = inflater.inflate(R.layout.fragment_league, container, false);
		lv = (ListView) rootView.findViewById(R.id.list);
		lv.setAdapter(new LeagueListAdapter());
		leagueAd = (ImageView) rootView.findViewById(R.id.devilsLeagueAd);
		// The divider is a horizontal gradient from transparent to opaque red and back to
		// transparent, drawn 2 pixels high.
		lv.setDivider(
				new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] {0, 0xFFFF0000 , 0}));
		lv.setDividerHeight(2);
		if(Constants.ADVERTISEIMG!=null){
			// The advert only loads when the image array exists. The click handler checks the link
			// array separately.
			BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[1], leagueAd, options);
		}
		leagueAd.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				if(Constants.ADVERTISELINK!=null){
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(Constants.ADVERTISELINK[1]));
					startActivity(i);
				}
			}});
		return rootView;
	}

	public class LeagueListAdapter extends BaseAdapter {

		public int getCount() {
			// A null name array gives an empty table instead of an exception.
			return Constants.LEAGUECLUBNAME!=null?Constants.LEAGUECLUBNAME.length:0;
		}

		public Object getItem(int position) {
			// No item object is exposed, and the id is just the row position.
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Zero-pads to two digits, so position 3 shows rank "04".
			String format ="%1$02d";
			ViewHolder holder;
			// A new row is inflated only when there is no recycled view. Otherwise the holder
			// stored in the tag saves the findViewById lookups.
			if (convertView == null) { 
				convertView = View.inflate(LeagueFragment.this.getActivity(), R.layout.list_league, null);		 
				holder = new ViewHolder();
				holder.rank = (TextView) convertView.findViewById(R.id.leagueRank);
				holder.logo = (ImageView) convertView.findViewById(R.id.leagueIcon);
				holder.name = (TextView) convertView.findViewById(R.id.leagueName);				 
				holder.points = (TextView) convertView.findViewById(R.id.leagueP);
				holder.wins = (TextView) convertView.findViewById(R.id.leagueW);
				holder.pf = (TextView) convertView.findViewById(R.id.leaguePF);
				holder.pa = (TextView) convertView.findViewById(R.id.leaguePA);
				holder.pts = (TextView) convertView.findViewById(R.id.leaguePTS);
				holder.divider = (ImageView) convertView.findViewById(R.id.leagueDivider);
				convertView.setTag(holder);			 
				} else { 
					holder = (ViewHolder) convertView.getTag(); 
			 } 
			// Only the eighth row (position 7) shows its divider. GONE must be set explicitly,
			// because a recycled row may still carry VISIBLE from position 7.
			if(position==7){
				holder.divider.setVisibility(View.VISIBLE);
			}else{
				holder.divider.setVisibility(View.GONE);
			}
			String imagePath = "logo"+Constants.CLUBID[position];
			// Resolves a drawable named "logo" plus the club id at run time. getIdentifier returns
			// 0 when no such drawable exists.
			int id = getActivity().getResources().getIdentifier(imagePath, "drawable", getActivity().getPackageName());
			holder.rank.setText(String.format(format, position+1));
			BaseActivity.imageLoader.displayImage("drawable://"+id, holder.logo);
			holder.name.setText(Constants.LEAGUECLUBNAME[position]);
			// Each column reads its own array at this position, so every array must be at least as
			// long as LEAGUECLUBNAME.
			holder.points.setText(Constants.LEAGUEGAMESPLAYED[position]);
			holder.wins.setText(Constants.LEAGUEGAMESWON[position]);
			holder.pf.setText(Constants.LEAGUEPOINTSFOR[position]);
			holder.pa.setText(Constants.LEAGUEPOINTSAGAISNT[position]);
			holder.pts.setText(Constants.LEAGUEPOINTS[position]);
			return convertView;
		}

		private class ViewHolder { 
			public ImageView logo, divider;
			public TextView rank, name, points, wins, pf, pa, pts;
		}
	}
}
