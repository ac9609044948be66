/*
 * Streams live commentary audio in a background service and keeps MainActivity's shared menu items
 * and isPlaying flag in step with the player. A play intent creates or reuses the static
 * MediaPlayer, gives it the commentary source and prepares it asynchronously. onPrepared then
 * moves the service to the foreground with a notification, takes the Wi-Fi lock and starts
 * playback. A stop intent, or any player error, releases the player and the lock and leaves the
 * service out of the foreground. The static mp field is the one player shared across start
 * commands and callbacks.
 */
package com.valnovo.reddevils.network;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;

import com.valnovo.reddevilsofficial.Constants;
import com.valnovo.reddevilsofficial.MainActivity;
import com.valnovo.reddevilsofficial.R;

import java.io.IOException;

public class Commentary extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
	/**
	 * Static, so later start commands and the error callback reach the same player. It is null
	 * when nothing is playing or preparing.
	 */
	public static MediaPlayer mp;
	WifiManager.WifiLock wifiLock;
	static String url = "rtsp://203.0.113.10:1935/live/myStream";
	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {

		if (intent.getAction().equals("COMMENTARY_ACTION_PLAY")) {
			WifiManager wm = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
			// A new lock is made on every play, but it is only acquired in onPrepared. That is why
			// both release paths check isHeld before releasing it.
			wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
			// A reused player that already has a source makes setDataSource throw
			// IllegalStateException, and that lands in the catch below.
			if (mp == null)
				mp = new MediaPlayer();

			mp.setOnPreparedListener(this);
			mp.setOnErrorListener(this);

			try {
				mp.setDataSource(Constants.CLUBGAMECOMMENTARYURL);
			} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
				// Without a source prepareAsync would throw, so the failure is reported as offline.
				onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				return START_NOT_STICKY;
			}
			MainActivity.end.setTitle("Loading...");
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// The partial wake lock keeps the CPU running while playback continues with the screen
			// off.
			mp.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
			// Preparing happens off the calling thread. Playback begins only when onPrepared
			// fires, or onError runs instead.
			mp.prepareAsync();
		}
		if (intent.getAction().equals("COMMENTARY_ACTION_STOP")) {
			// Releasing frees the native player, and clearing the field makes the next play build
			// a fresh one.
			mp.release();
			mp = null;
			if (wifiLock.isHeld()) {
				wifiLock.release();
				stopForeground(true);
			}
		}

		// NOT_STICKY means that if the system kills the service, it is not recreated without a new
		// intent.
		return START_NOT_STICKY;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
		// FLAG_UPDATE_CURRENT lets a later build reuse the same pending intent, replacing its
		// extras.
		PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		int mNotificationId = 1;
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.logo_launcher)
		.setContentTitle("Red Devils Official")
		.setContentText("Listening to Live Commentary")
		.setContentIntent(pi);

		Notification notification = mBuilder.build();
		// Foreground status with notification id 1 keeps the system from killing the service
		// during playback. stopForeground(true) in the release paths removes that notification.
		startForeground(mNotificationId, notification);
		wifiLock.acquire();
		player.start();
		MainActivity.end.setTitle("Stop Playing");
	}
	/**
	 * A service has no activity window, so the alert is raised as a system alert window. Returning
	 * false reports the error as not handled. The player, the Wi-Fi lock and the foreground state
	 * are released as on stop, so the next play starts with a new player.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("We're Offline");
		builder.setIcon(R.drawable.logo_launcher);
		builder.setMessage("Our Live Stream is currently offline, try again later.");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alert.show();
		MainActivity.isPlaying = false;
        MainActivity.end.setVisible(false);
        MainActivity.play.setVisible(true);
		mp.release();
		// The parameter named mp hides the static field, so the class name is needed to clear the
		// shared player.
		Commentary.mp = null;
		if (wifiLock.isHeld()) {
			wifiLock.release();
			stopForeground(true);
		}
		return false;
	}
}
