package com.valnovo.reddevilsofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the club server stand-in, stubs/ClubServer.java, which it
 * starts on the port of the server_url setting unless something already answers there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** The address each image view was last shown, as the image loader reports it. */
	protected final Map<View, String> shown = new HashMap<>();

	@Before
	public void startServer() throws Exception {
		int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
		if (!answers(port)) {
			final Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"stubs/ClubServer.java", String.valueOf(port)).inheritIO().start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			for (long end = System.currentTimeMillis() + 60000; !answers(port); Thread.sleep(100)) {
				assertTrue("the club server did not start", System.currentTimeMillis() < end && server.isAlive());
			}
		}
		BaseActivity.imageLoader.setDefaultLoadingListener(new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String uri, View view, Bitmap image) {
				shown.put(view, uri);
			}
		});
	}

	@After
	public void stopImageLoader() {
		// The loader is one instance for the whole run; each test's MainActivity sets it up again.
		if (BaseActivity.imageLoader.isInited()) {
			BaseActivity.imageLoader.destroy();
		}
	}

	static boolean answers(int port) {
		try (Socket socket = new Socket("localhost", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Starts the app as the launcher does and waits until the club data has loaded. */
	protected MainActivity startApp() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.pager.getAdapter() != null;
			}
		});
		return main;
	}

	/** Runs the main thread until the condition holds, while the loader and the network work. */
	protected static void waitFor(Callable<Boolean> condition) {
		try {
			for (long end = System.currentTimeMillis() + 30000; !condition.call(); Thread.sleep(20)) {
				assertTrue("timed out", System.currentTimeMillis() < end);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the image at uri is shown in view. */
	protected void waitShown(final View view, final String uri) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return uri.equals(shown.get(view));
			}
		});
	}

	/** Opens the activity that from started last, which must be of the given class. */
	protected static <T extends Activity> T opened(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The ad view shows the image of its slot, and a tap on it opens the link of that slot. */
	protected void assertAd(Activity screen, View ad, int slot) {
		waitShown(ad, Constants.ADVERTISEIMG[slot]);
		ad.performClick();
		assertEquals(Constants.ADVERTISELINK[slot], viewed(screen));
	}

	/** The address that from asked to view last, such as an ad's link. */
	protected static String viewed(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}
}
