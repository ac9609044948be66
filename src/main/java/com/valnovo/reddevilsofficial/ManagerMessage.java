/*
 * Shows the coach's message screen: the coach's picture and an ad image are loaded from addresses
 * in Constants, tapping the ad opens its link in a viewer, and the message text is rendered from
 * HTML. Each part depends only on its Constants field having been filled before the screen opens.
 */
package com.valnovo.reddevilsofficial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ManagerMessage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		/*** Define options for imageLoader library  ***/
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub_port)
		.showImageForEmptyUri(R.drawable.ic_stub_port)
		.showImageOnFail(R.drawable.ic_stub_port)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		ImageView managerPicture = (ImageView)findViewById(R.id.imageCoach);
		ImageButton advertisement = (ImageButton)findViewById(R.id.devilsMessageAd);
		TextView messageText = (TextView)findViewById(R.id.messageText);
		
		this.setTitle("Coach's Message");

		/*** Set Image from URL using imageLoader **/
		BaseActivity.imageLoader.displayImage(Constants.CLUBGAMEMESSAGEIMG, managerPicture, options);
		if (Constants.ADVERTISEIMG != null) {
			BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[5], advertisement, options);
		}
		// The listener is attached even when no ad images are loaded; it opens a link only when
		// ADVERTISELINK has been loaded.
		advertisement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Constants.ADVERTISELINK != null) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(Constants.ADVERTISELINK[5]));
				startActivity(i);
				}
			}
		});
		// A null or empty message leaves the layout's own text in place; otherwise HTML tags in
		// the message are rendered as formatting.
		if(Constants.CLUBGAMEMESSAGE != null && !(Constants.CLUBGAMEMESSAGE.isEmpty())){
			messageText.setText(Html.fromHtml(Constants.CLUBGAMEMESSAGE));
		}
	}
}
