/*
 * Plays the video whose address comes in the intent, in a VideoView.
 */
package com.valnovo.reddevilsofficial;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video address passed in the "fileRes" extra, with media controls.
 */
public class VideoPlayer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		VideoView video = (VideoView) findViewById(R.id.video);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("fileRes")));
		// VideoView starts playback once the media is prepared, so start can be called right after
		// the address is set.
		video.start();
	}
}
