package com.valnovo.reddevilsofficial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows the latest game review from Constants. It extends BaseActivity to reach the shared
 * imageLoader.
 */
public class GameReview extends BaseActivity {


	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_review);
		 
		 	
		 // The same stub drawable covers loading, an empty URI and failure. Loaded images are kept
		 // in both the memory and disc caches.
		 final DisplayImageOptions options = new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.ic_stub_port) // resource  or drawable
		 .showImageForEmptyUri(R.drawable.ic_stub_port) // resource  or drawable
		 .showImageOnFail(R.drawable.ic_stub_port) // resource  or drawable
		 .cacheInMemory(true)
		 .cacheOnDisc(true)
		 .build();
			ImageView reviewPicture = (ImageView) findViewById(R.id.imageReview);
	        ImageButton advertisement = (ImageButton) findViewById(R.id.devilsReviewAd);
	        TextView     reviewText = (TextView) findViewById(R.id.reviewText);

	        //Set the Title for the Game Review page
			setTitle("Game Review");
			
			//Set the Review Image
			imageLoader.displayImage(Constants.CLUBGAMEREVIEWIMG, reviewPicture, options);
			
			//Check if Advertising is included or not
	        if (Constants.ADVERTISEIMG != null) {
	        //For advertising use the Position 6
	        imageLoader.displayImage(Constants.ADVERTISEIMG[6], advertisement, options);
	        }
	        
	        //On click of the Advertising Image
	        advertisement.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				if (Constants.ADVERTISELINK != null) {
					Intent i = new Intent(Intent.ACTION_VIEW);
		        	// ADVERTISELINK needs at least 7 entries, and the link at index 6 must match
		        	// the image at ADVERTISEIMG[6].
		        	i.setData(Uri.parse(Constants.ADVERTISELINK[6]));
		        	startActivity(i);
				}
				
				}
	       
	        });

	        //Set the Game Review Text
	        if ( Constants.CLUBGAMEREVIEW != null && !Constants.CLUBGAMEREVIEW.isEmpty() ) {
	        // A null or empty review leaves the layout's own text in place.
	        reviewText.setText(Html.fromHtml(Constants.CLUBGAMEREVIEW));
	        }
		 
	 }
	 
	 
	 
}
