/*
 * Shows one news post that arrives as intent extras: its title, date, HTML description and
 * thumbnail image. It also shows a banner advertisement from slot 11 of the shared advertisement
 * arrays in Constants. Tapping the banner opens the slot-11 link through an ACTION_VIEW intent
 * once the links have been loaded.
 */
package com.valnovo.reddevilsofficial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ClubNewsPage extends Activity {
	String newsDes;
	String newsHeader;
	String newsDate;
	String newsImg;
	DisplayImageOptions options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_post);
		
		// The launching intent carries four string extras, and each one is read by its key below.
		Bundle bundle = getIntent().getExtras();
		
		newsDes = bundle.getString("newsDescription");
		newsHeader = bundle.getString("newsTitle");
		newsDate = bundle.getString("newsDate");
		newsImg = bundle.getString("newsImage");
		
		ImageView advertisement = (ImageView) findViewById(R.id.devilsBlogAd);
		ImageView Thumb = (ImageView) findViewById(R.id.clubNewsPageImg);
		TextView Header = (TextView) findViewById(R.id.clubNewsPageTitle);
		TextView Date = (TextView) findViewById(R.id.clubNewsPageDate);
		TextView Description = (TextView) findViewById(R.id.clubNewsPageDes);
		
		
		BaseActivity.imageLoader.displayImage(newsImg, Thumb, options);
		
		
		// The advertisement arrays stay null until something assigns them, so the banner loads
		// only after that. Index 11 needs the array to hold at least twelve entries.
		if (Constants.ADVERTISEIMG != null) {
		BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[11],
				advertisement, options);
		}
		
		advertisement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link array is checked again at tap time because it may have been filled or
				// cleared after the screen was created.
				if (Constants.ADVERTISELINK != null) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(Constants.ADVERTISELINK[11]));
					startActivity(i);
				}
			}
		});


		
		Header.setText(newsHeader);
		Date.setText(newsDate);
		// The description holds HTML, so Html.fromHtml renders its markup instead of showing the
		// raw tags.
		Description.setText(Html.fromHtml(newsDes));
		
		
		
	}


}
