/*
 * Shows the next-game screen from static Constants values. The screen has a kickoff header with
 * stadium and date, home, away and advert images loaded through BaseActivity.imageLoader, and a
 * day/hour/minute/second countdown. Four image buttons open other activities, and the advert opens
 * its link in a viewing activity. The CountDownTimer writes into this view's TextViews, so it is
 * created in onCreateView and cancelled in onDestroyView.
 */
package com.valnovo.reddevilsfragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovo.reddevilsofficial.BaseActivity;
import com.valnovo.reddevilsofficial.Constants;
import com.valnovo.reddevilsofficial.Conversions;
import com.valnovo.reddevilsofficial.GameReview;
import com.valnovo.reddevilsofficial.ManagerMessage;
import com.valnovo.reddevilsofficial.R;
import com.valnovo.reddevilsofficial.SquadGrid;
import com.valnovo.reddevilsofficial.StartingSquads;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GameFragment extends Fragment {

	public GameFragment() {}

	@Override
	public void onStart() {
		super.onStart();
	}
	public static GameFragment newInstance() {
		GameFragment fragment = new GameFragment();
		return fragment;
	}
	
	/**
	 * Days through Seconds are rewritten on every timer tick and cleared when the timer finishes.
	 */
	TextView Days;
	TextView Hours;
	TextView Minutes;
	TextView Seconds;
	TextView KickoffHeader;
	ImageView homeImage;
	ImageView awayImage;
	ImageView devilsGameAd;
	ImageView vsImage;
	/**
	 * Absolute kickoff instant in epoch milliseconds, used only for the header date. It stays 0 on
	 * a new fragment when no game time is set.
	 */
	long kickOffTime;
	TextView homeTeam;
	TextView awayTeam;
	DisplayImageOptions options;
	CountDownTimer countdown;
	@Override
	@SuppressLint("SimpleDateFormat")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_game, container, false);
		// The stub image is shown while loading, for an empty URI and on failure. Images are
		// cached in memory and on disk, and RGB_565 uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub_land).showImageForEmptyUri(R.drawable.ic_stub_land).showImageOnFail(R.drawable.ic_stub_land).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageView messageButton = (ImageView) rootView.findViewById(R.id.gameMessage);
		ImageView reviewButton = (ImageView) rootView.findViewById(R.id.gameReview);
		ImageView startingButton = (ImageView) rootView.findViewById(R.id.gameStarting);
		ImageView squadButton = (ImageView) rootView.findViewById(R.id.gameSquad);
		devilsGameAd = (ImageView) rootView.findViewById(R.id.devilsGameAd);
		Days = (TextView) rootView.findViewById(R.id.tableDays);
		Hours = (TextView) rootView.findViewById(R.id.tableHours);
		Minutes = (TextView) rootView.findViewById(R.id.tableMin);
		Seconds = (TextView) rootView.findViewById(R.id.tableSec);
		KickoffHeader = (TextView) rootView.findViewById(R.id.gameKickoffHeader);
		homeImage = (ImageView) rootView.findViewById(R.id.gameHomeImg);
		awayImage = (ImageView) rootView.findViewById(R.id.gameAwayImg);
		vsImage = (ImageView) rootView.findViewById(R.id.gameVsImg);
		
		if(Constants.CLUBGAMETIME!=null&&!Constants.CLUBGAMETIME.isEmpty()){
			// The conversion result is used here and below as time remaining until kickoff. Adding
			// the current time turns it into the absolute instant that the formatter expects.
			kickOffTime = Conversions.DatetoMilliseconds(Constants.CLUBGAMETIME, "MM/dd/yyyy HH:mm")+System.currentTimeMillis();	
		}
		
		// The pattern puts two spaces between the day and the time.
		SimpleDateFormat formatter = new SimpleDateFormat("MMM dd  HH:mm");
		String dateString = formatter.format(new Date(kickOffTime));
		
		// Without a stadium, the header shows "TO BE DECIDED" and leaves out the formatted date.
		if(Constants.CLUBGAMESTADIUM!=null){
			KickoffHeader.setText("NEXT KICKOFF\n"+Constants.CLUBGAMESTADIUM+"\n"+dateString);
		}else{
			KickoffHeader.setText("NEXT KICKOFF\n"+"  TO BE DECIDED");
		}
		// All three images load only when both team images and the first advert slot are non-null.
		// If any one is missing, none of them load.
		if(Constants.CLUBGAMEHOMEIMG!=null&&Constants.CLUBGAMEAWAYIMG!=null&&Constants.ADVERTISEIMG!=null&&Constants.ADVERTISEIMG[0]!=null){
			BaseActivity.imageLoader.displayImage(Constants.CLUBGAMEHOMEIMG, homeImage, options);
			BaseActivity.imageLoader.displayImage(Constants.CLUBGAMEAWAYIMG, awayImage, options);
			BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[0], devilsGameAd, options);
		}
		if(Constants.CLUBGAMETIME!=null){
			// The timer length is the same remaining time. It ticks every 1000 ms.
			countdown = new CountDownTimer(Conversions.DatetoMilliseconds(Constants.CLUBGAMETIME, "MM/dd/yyyy HH:mm"), 1000) {
				public void onTick(long millisUntilFinished) {
					// Each unit is split from the one above it. For example, 90061000 ms gives
					// 90061 s (sec 1), 1501 min (min 1), 25 h (h 1) and 1 day.
					long seconds=millisUntilFinished/1000;
					long sec=seconds%60;
					long minutes = millisUntilFinished / 60000; 
					long min=minutes%60;
					long hours = minutes / 60;
					long h=hours%24;
					// Days is not capped, so a kickoff weeks away shows the full day count.
					long days=hours/24;
					Days.setText(Long.toString(days));
					Hours.setText(Long.toString(h));
					Minutes.setText(Long.toString(min));
					Seconds.setText(Long.toString(sec));
				}
				// Clearing the fields leaves a blank countdown once the timer runs out.
				public void onFinish() {
					Days.setText("");
					Hours.setText("");
					Minutes.setText("");
					Seconds.setText("");	
				}
			}.start();	
		}

		messageButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				Intent i = new Intent(getActivity(), ManagerMessage.class);
				// The activity is launched through the host activity, which getActivity() returns
				// while the fragment is attached.
				getActivity().startActivity(i);	

			}

		});
		reviewButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				Intent i = new Intent(getActivity(), GameReview.class);
				getActivity().startActivity(i);	

			}

		});
		startingButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				Intent i = new Intent(getActivity(), StartingSquads.class);
				getActivity().startActivity(i);	

			}

		});
		squadButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				Intent i = new Intent(getActivity(), SquadGrid.class);
				getActivity().startActivity(i);	

			}

		});
		devilsGameAd.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				if(Constants.ADVERTISELINK!=null){
					Intent i = new Intent(Intent.ACTION_VIEW);
					// The link comes from slot 0, the same slot as the advert image shown above.
					i.setData(Uri.parse(Constants.ADVERTISELINK[0]));
					startActivity(i);
				}
			}});
		return rootView;
	}

	/** The countdown belongs to the view; the next view starts its own. */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (countdown != null) {
			countdown.cancel();
		}
	}

}
