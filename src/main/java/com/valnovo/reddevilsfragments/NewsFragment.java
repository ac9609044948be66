/*
 * Builds a scrolling list that mixes article rows and video rows from static arrays in Constants,
 * with a tappable advert image above it. onCreateView copies the parallel arrays into Item objects
 * and hands them to NewsListAdapter, which asks each Item for its row type and its row view.
 * NewsItem and VideoItem are inner classes, so they share the fragment's image options and start
 * activities through it. Tapping a news row opens ClubNewsPage with that article's fields, while
 * tapping a video row or the advert sends a view intent for its link. Rows read options, so it
 * must be set in onCreateView before any row is drawn.
 */
package com.valnovo.reddevilsfragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovo.reddevilsofficial.BaseActivity;
import com.valnovo.reddevilsofficial.ClubNewsPage;
import com.valnovo.reddevilsofficial.Constants;
import com.valnovo.reddevilsofficial.Conversions;
import com.valnovo.reddevilsofficial.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * News for News Fragment
 * 
 */
public class NewsFragment extends Fragment {

	/**
	 * Shared by the advert and every row, and built fresh on each onCreateView.
	 */
	DisplayImageOptions options;
	ImageView newsAd;

	public static NewsFragment newInstance() {
		NewsFragment fragment = new NewsFragment();

		return fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The same stub drawable covers loading, an empty URI and failure, and RGB_565 stores two
		// bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub_land)
				.showImageForEmptyUri(R.drawable.ic_stub_land)
				.showImageOnFail(R.drawable.ic_stub_land).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		View rootView = inflater.inflate(R.layout.fragment_news, container,
				false);
		List<Item> items = new ArrayList<Item>();

		// The list is filled only when all eight arrays are non-null, and otherwise it stays
		// empty. Each loop indexes its other arrays with the titles array's index, so they must be
		// at least as long as that titles array.
		if (Constants.CLUBNEWSTITLES != null
				&& Constants.CLUBNEWSTHUMBS != null
				&& Constants.CLUBNEWSDATES != null
				&& Constants.CLUBNEWSDESCRIPTION != null
				&& Constants.CLUBVIDEOTITLES != null
				&& Constants.CLUBVIDEODATES != null
				&& Constants.CLUBVIDEOTHUMBS != null
				&& Constants.CLUBVIDEOLINKS != null) {

			// News rows are added before video rows, so every article appears above every video.
			for (int i = 0, length = Constants.CLUBNEWSTITLES.length; i < length; i++) {
				items.add(new NewsItem(Constants.CLUBNEWSTITLES[i],
						Constants.CLUBNEWSTHUMBS[i], Constants.CLUBNEWSDATES[i],
						Constants.CLUBNEWSDESCRIPTION[i]));
			}
			for (int i = 0, length = Constants.CLUBVIDEOTITLES.length; i < length; i++) {
				items.add(new VideoItem(Constants.CLUBVIDEOTITLES[i],
						Constants.CLUBVIDEODATES[i], Constants.CLUBVIDEOTHUMBS[i],
						Constants.CLUBVIDEOLINKS[i]));
			}
		}

		final ListView lv = (ListView) rootView.findViewById(R.id.list);
		lv.setAdapter(new NewsListAdapter(getActivity(), inflater, items));
		newsAd = (ImageView) rootView.findViewById(R.id.devilsNewsAd);

		// Index 2 of the advert arrays is the slot this screen uses. With a null image array no
		// advert loads, and with a null link array a tap does nothing.
		if (Constants.ADVERTISEIMG != null) {
			BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[2],
					newsAd, options);
		}
		newsAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Constants.ADVERTISELINK != null) {
					Intent i;
					i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(Constants.ADVERTISELINK[2]));
					startActivity(i);
				}
			}
		});

		return rootView;

	}

	/**
	 * 
	 * News Item in the news list
	 * 
	 */
	public class NewsItem implements Item {
		String title;
		String image;
		String date;
		String des;

		public NewsItem(String varTitle, String varImage, String varDate,
				String varDes) {
			this.title = varTitle;
			this.image = varImage;
			this.date = varDate;
			this.des = varDes;
		}

		@Override
		public int getViewType() {
			// The row type is the enum ordinal, so 0 for news and 1 for video, which fits the
			// count of 2 from getViewTypeCount.
			return NewsListAdapter.RowType.NEWS_ITEM.ordinal();
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(LayoutInflater inflater, View convertView) {
			View view;
			// Since the adapter reports separate row types, a recycled convertView comes from this
			// same news layout.
			if (convertView == null) {
				view = inflater.inflate(R.layout.list_news, null);

			} else {
				view = convertView;
			}
			TextView titleHolder = (TextView) view
					.findViewById(R.id.clubNewsTitle);
			TextView dateHolder = (TextView) view
					.findViewById(R.id.clubNewsDate);

			ImageView imageHolder = (ImageView) view
					.findViewById(R.id.clubNewsThumb);
			TextView desHolder = (TextView) view.findViewById(R.id.clubNewsDes);

			BaseActivity.imageLoader.displayImage(image, imageHolder, options);

			titleHolder.setText(title);
			// Reformats the stored year-month-day date into abbreviated month, day and year for
			// display.
			dateHolder.setText(Conversions.convertDate(date, "yyyy-MM-dd",
					"MMM dd, yyyy"));
			// The description holds HTML markup and is shown as styled text.
			desHolder.setText(Html.fromHtml(des));

			// The listener is set again on each bind, so a recycled row opens the article it now
			// shows.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Passes the raw fields, including the unformatted date and the HTML
					// description, under keys that ClubNewsPage reads.
					Intent i = new Intent(getActivity(), ClubNewsPage.class);
					
					i.putExtra("newsImage", image);
					i.putExtra("newsDescription", des);
					i.putExtra("newsTitle", title);
					i.putExtra("newsDate", date);

					startActivity(i);
				}
			});
			return view;
		}
	}

	/**
	 * 
	 * Adapter for the list
	 * 
	 */
	public static class NewsListAdapter extends ArrayAdapter<Item> {

		private List<Item> items;
		private LayoutInflater inflater;

		public enum RowType {
			NEWS_ITEM, VIDEO_ITEM
		}

		public NewsListAdapter(Context context, LayoutInflater inflater,
				List<Item> items) {
			// The resource id is 0 because each Item inflates its own row instead of the
			// ArrayAdapter default.
			super(context, 0, items);

			this.items = items;
			this.inflater = inflater;
		}

		@Override
		public int getViewTypeCount() {
			// Returns 2, one type for each kind of row, so recycled views never cross between the
			// two layouts.
			return RowType.values().length;
		}

		@Override
		public int getItemViewType(int position) {
			return items.get(position).getViewType();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Hands row building to the Item itself, so each kind of Item chooses its own layout
			// and bindings.
			return items.get(position).getView(inflater, convertView);
		}
	}

	/**
	 * 
	 * Item Interface
	 * 
	 */
	public interface Item {
		public int getViewType();

		public View getView(LayoutInflater inflater, View convertView);
	}

	/**
	 * 
	 * Video Item in the news list
	 * 
	 */
	public class VideoItem implements Item {

		String title;
		String date;
		String image;
		String link;

		public VideoItem(String varTitle, String varDate, String varImage,
				String varLink) {
			this.title = varTitle;
			this.date = varDate;
			this.image = varImage;
			this.link = varLink;
		}

		@Override
		public int getViewType() {
			return NewsListAdapter.RowType.VIDEO_ITEM.ordinal();
		}

		@Override
		public View getView(LayoutInflater inflater, View convertView) {
			View view;
			if (convertView == null) {
				view = inflater.inflate(R.layout.list_videos, null);

			} else {
				view = convertView;
			}
			TextView titleHolder = (TextView) view
					.findViewById(R.id.clubVideoTitle);
			TextView dateHolder = (TextView) view
					.findViewById(R.id.clubVideoDate);
			ImageView imageHolder = (ImageView) view
					.findViewById(R.id.clubVideoThumb);
			// A TextView must be selected before marquee scrolling of a long title can run.
			titleHolder.setSelected(true);

			BaseActivity.imageLoader.displayImage(image, imageHolder, options);

			titleHolder.setText(title);
			// Video dates carry a 12-hour time part, which this pattern expects and then drops.
			dateHolder.setText(Conversions.convertDate(date,
					"yyyy-MM-dd hh:mm:ss", "MMM dd, yyyy"));

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent i;
					i = new Intent(Intent.ACTION_VIEW);
					// The link is opened by whatever app handles this URI.
					i.setData(Uri.parse(link));
					startActivity(i);
				}
			});
			return view;
		}
	}
}
