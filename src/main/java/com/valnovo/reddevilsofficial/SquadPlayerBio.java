/*
 * Shows a swipeable set of home-team player bio pages, opening on the page whose index arrives in
 * the launching intent's "Position" extra. onCreate builds the image display options, shows an ad
 * image from slot 7 of the Constants advertising arrays with a click-through link from the same
 * slot, then gives Constants.HOMETEAMIMG to an inner pager adapter. The adapter builds each page
 * on demand from parallel Constants.HOMETEAM arrays read at the same index. The page count comes
 * from the image array alone, so the other arrays must be at least that long. Each page can also
 * wire a Twitter button and a video button.
 */
package com.valnovo.reddevilsofficial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class SquadPlayerBio extends BaseActivity{
	
	ViewPager pager;
	ImageView squadAd;
	/**
	 * Shared by the ad image and every pager page; it is built in onCreate before the adapter is
	 * set, so pages always find it ready.
	 */
	DisplayImageOptions options;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_squad_bio);
		Bundle extras = getIntent().getExtras();
		// Index of the player page to open first; it is applied once the adapter exists, further
		// down.
		final int startPosition = extras.getInt("Position");
		
		/************ Image Loader Initialization ****************/
		options = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.ic_stub_port)
        .showImageOnFail(R.drawable.ic_stub_port)
        .resetViewBeforeLoading(true)
        .cacheOnDisc(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .considerExifParams(true)
        .displayer(new FadeInBitmapDisplayer(300))
        .build();
		
		
		/************ Squad Bio Ad ********************************************/
		squadAd = (ImageView) findViewById(R.id.devilsSquadBioAd);
		// Only the array is checked for null, so when it is present it must hold at least eight
		// entries for index 7.
		if(Constants.ADVERTISEIMG != null){
		imageLoader.displayImage(Constants.ADVERTISEIMG[7], squadAd, options);
		}
		// The listener is attached even when no ad is loaded; a tap simply does nothing while
		// ADVERTISELINK is null.
		squadAd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(Constants.ADVERTISELINK != null){
					Intent i2 = new Intent(Intent.ACTION_VIEW);
					i2.setData(Uri.parse(Constants.ADVERTISELINK[7]));
					startActivity(i2);
				}
			}
		});

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(Constants.HOMETEAMIMG));
		// Must follow setAdapter, because before that the pager has no pages to select.
		pager.setCurrentItem(startPosition);
	}

	/**
	 * Each page is its own inflated view, and that view also serves as the page's key object.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The key object is the page view returned by instantiateItem, so it can be removed
			// from the container directly.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// Only the image array sets the page count; every other HOMETEAM array is indexed by
			// the same position.
			return images.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View imageLayout = inflater.inflate(R.layout.fragment_squad_bio, view, false);
			String convertedPosition ="";
			// The position id is stored as text and parsed here, for example "9" gives "Right
			// Wing". A code outside 6 to 25 leaves the label empty, so the page shows "Position:
			// ". Text that is not an integer throws NumberFormatException.
			switch (Integer.parseInt(Constants.HOMETEAMPOSITIONID[position])) {
	        case 6 :  convertedPosition = "Substitute";
	                 break;
	        case 7 : convertedPosition = "Coach";
	                 break;
	        case 8 : convertedPosition = "Full Back";
	                 break;
	        case 9 : convertedPosition = "Right Wing";
	                 break;
	        case 10 : convertedPosition = "Right Centre";
	                 break;
	        case 11 : convertedPosition = "Left Centre";
	                 break;
	        case 12 : convertedPosition = "Left Wing";
	                 break;
	        case 13 : convertedPosition = "Stand-off Half";
	                 break;
	        case 14 : convertedPosition = "Scrum Half";
	                 break;
	        case 15 : convertedPosition = "Prop Right";
	                 break;
	        case 16 : convertedPosition = "Hooker";
	                 break;
	        case 17 : convertedPosition = "Prop Left";
	                 break;
	        case 18 : convertedPosition = "Second Row Forward 1";
	                 break;
	        case 19 : convertedPosition = "Second Row Forward 2";
	                 break;
	        case 20 : convertedPosition = "Lock Forward";
	                 break;
	        case 21 : convertedPosition = "Not Playing";
	                 break;
	        case 22 : convertedPosition = "Center";
	        		break;
	        case	 23 : convertedPosition = "Forward";
	        		break;
	        case 24 : convertedPosition = "Prop";
	        		break;
	        case 25 : convertedPosition = "Winger";
	        		break;

	        default : //Do nothing
	    }
			assert imageLayout != null;
			TextView playerBio = (TextView) imageLayout.findViewById(R.id.squadDetailsBio);
			ImageView playerImg = (ImageView) imageLayout.findViewById(R.id.squadDetailsImage);
			final TextView playerName = (TextView) imageLayout.findViewById(R.id.popupStartingName);
			final TextView playerPos = (TextView) imageLayout.findViewById(R.id.popupStartingPosition);
			final TextView playerFrom = (TextView) imageLayout.findViewById(R.id.squadDetailsFrom);
			final TextView playerDOB = (TextView) imageLayout.findViewById(R.id.popupStartingDOB);
			final TextView playerHeight = (TextView) imageLayout.findViewById(R.id.popupStartingHeight);
			final TextView playerWeight = (TextView) imageLayout.findViewById(R.id.popupStartingWeight);
			final TextView playerNum = (TextView) imageLayout.findViewById(R.id.popupStartingNumber);
			
			
			imageLoader.displayImage(images[position], playerImg, options);
            playerName.setText(Constants.HOMETEAMFIRSTNAME[position]+ " "+ Constants.HOMETEAMLASTNAME[position]);
            playerPos.setText("Position: "+ convertedPosition);
            playerFrom.setText("Hometown: "+ Constants.HOMETEAMHOMETOWN[position]);
            playerDOB.setText("Born: "+ Constants.HOMETEAMDOB[position]);
            playerHeight.setText("Height: "+ Constants.HOMETEAMHEIGHT[position]);
            playerWeight.setText("Weight: "+Constants.HOMETEAMWEIGHT[position]);
            // Bio text is stored as HTML markup and rendered to styled text.
            playerBio.setText(Html.fromHtml(Constants.HOMETEAMBIO[position]));
            playerNum.setText("#"+Constants.HOMETEAMNUMBER[position]);
            // The literal string "null" marks a missing link; in that case no listener is set, and
            // tapping the icon does nothing.
            if(!Constants.HOMETEAMTWITTER[position].equals("null")){ //Verify if the twitter url is blank
            	ImageView playerTwitter = (ImageView) imageLayout.findViewById(R.id.squadDetailsTwitter);
            	playerTwitter.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
		                 Intent i = new Intent(Intent.ACTION_VIEW);
		                   // position is final, so each page's listener opens that page's own link
		                   // rather than the current page's.
		                   i.setData(Uri.parse(Constants.HOMETEAMTWITTER[position]));
		                   startActivity(i);
		               } 
				});
            }
            if(!Constants.HOMETEAMVIDEO[position].equals("null")){ //Verify if the video url is blank
            	ImageView playerVideo = (ImageView) imageLayout.findViewById(R.id.squadDetailsVideo);
            	playerVideo.setOnClickListener(new View.OnClickListener() {
            		public void onClick(View v) {
            			// The video URL goes to VideoPlayer under the "fileRes" extra.
            			Intent i = new Intent(getApplicationContext(), VideoPlayer.class);
            			i.putExtra("fileRes", (Constants.HOMETEAMVIDEO[position]));
            			startActivity(i);
            		}
            	});
         
            }
			
			// The page is added to the container and the same view is returned, which is what
			// isViewFromObject compares against.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// True only for the view that instantiateItem returned for that page.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores what it receives, so pages are
			// always rebuilt from the Constants arrays.
			return null;
		}
	}
}
