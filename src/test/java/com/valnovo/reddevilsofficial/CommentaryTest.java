/*
 * Starts the app, gives Robolectric's MediaPlayer a stream at the commentary address, then taps
 * the menu's play and end items. Each tap's service intent goes to one Commentary instance. The
 * tests check the menu state and titles, the foreground notification, Commentary.mp, and the
 * offline dialog after an error or a failed setup.
 */
package com.valnovo.reddevilsofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.valnovo.reddevils.network.Commentary;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/**
 * Live commentary from the main menu. Robolectric's MediaPlayer stands for the stream at the
 * address in the club data.
 */
public class CommentaryTest extends AppTestBase {

	MainActivity main;
	Commentary service;

	@After
	public void stopPlaying() {
		// Both fields are static and outlive a test, so they are cleared for the next test's menu
		// and service.
		MainActivity.isPlaying = false;
		Commentary.mp = null;
	}

	/** Taps a menu item and runs the service on the intent it sent. */
	void tap(int item) {
		shadowOf(main).clickMenuItem(item);
		Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
		// One service is built per test and then gets every later intent, as a running service
		// gets repeated startService calls.
		if (service == null) {
			service = Robolectric.buildService(Commentary.class, intent).create().get();
		}
		// Under Robolectric, startService only records the intent, so the test hands it to the
		// service itself.
		service.onStartCommand(intent, 0, 1);
	}

	void startWithStream() {
		main = startApp();
		// Each player throws where a device's would when used in the wrong state.
		ShadowMediaPlayer.setCreateListener((player, shadow) ->
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		// The stream lasts 60000 ms and takes 500 ms to prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constants.CLUBGAMECOMMENTARYURL),
				new ShadowMediaPlayer.MediaInfo(60000, 500));
		assertTrue(MainActivity.play.isVisible());
		assertFalse(MainActivity.end.isVisible());
	}

	@Test
	public void playStreamsInTheForegroundAndStopReleases() {
		startWithStream();
		tap(R.id.play);
		assertTrue(MainActivity.isPlaying);
		assertFalse(MainActivity.play.isVisible());
		assertTrue(MainActivity.end.isVisible());
		// The end item reads "Loading..." until the player is prepared.
		assertEquals("Loading...", MainActivity.end.getTitle());

		// One second passes the 500 ms preparation, so the stream is playing and the title has
		// changed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Stop Playing", MainActivity.end.getTitle());
		assertTrue(Commentary.mp.isPlaying());
		assertEquals("Listening to Live Commentary",
				shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());

		tap(R.id.end);
		assertNull(Commentary.mp);
		assertTrue(shadowOf(service).isForegroundStopped());
		assertFalse(MainActivity.isPlaying);
		assertTrue(MainActivity.play.isVisible());
		assertFalse(MainActivity.end.isVisible());
	}

	void assertOffline() {
		assertEquals("We're Offline", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(MainActivity.isPlaying);
		assertTrue(MainActivity.play.isVisible());
		assertFalse(MainActivity.end.isVisible());
		assertNull(Commentary.mp);
	}

	@Test
	public void streamErrorSaysOfflineReleasesAndPlayWorksAgain() {
		startWithStream();
		tap(R.id.play);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Raises the server-died error, as a dropped stream would.
		shadowOf(Commentary.mp).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		assertOffline();
		assertTrue(shadowOf(service).isForegroundStopped());

		// Play after an error must work with a new player, since the old one was released and mp
		// cleared.
		tap(R.id.play);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Stop Playing", MainActivity.end.getTitle());
		assertTrue(Commentary.mp.isPlaying());
	}

	@Test
	public void unreachableStreamSaysOffline() {
		startWithStream();
		// Setting the data source now throws an IOException, as it would for an address that
		// cannot be reached.
		ShadowMediaPlayer.addException(DataSource.toDataSource(Constants.CLUBGAMECOMMENTARYURL), new IOException("unreachable"));
		tap(R.id.play);
		assertOffline();
	}
}
