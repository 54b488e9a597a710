/*
 * Helpers the tests share: a login through the app's own daos against a freshly reset
 * StandInServer, polling of the main looper until background work has produced a result, and
 * readers for text views, PullDownView rows and private fields. waitFor is the only helper that
 * waits; the others read state at once, so callers wait first and read afterwards.
 */
package com.talredex;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.base.balibrary.view.custom.PullDownView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talredex.dao.CommonDao;
import com.talredex.model.LoginRequest;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Login, waiting for the app's background work, and reading what the screens hold. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Fresh stand-in server state and a login through the app's own daos; no test downloads images. */
	public static void login(String user, String password) throws Exception {
		// start comes before reset so the server exists before its state is cleared, and each test
		// logs in against the same starting state.
		StandInServer.start();
		StandInServer.reset();
		if (!CommonDao.fetchBestServer()) {
			throw new AssertionError("no best server");
		}
		LoginRequest request = new LoginRequest();
		request.setUser(user);
		request.setPassword(password);
		if (!CommonDao.fetchToken(request)) {
			throw new AssertionError("login refused");
		}
		// The loader is process-wide, so it is initialised only the first time. Denying network
		// downloads leaves image views showing their default drawables.
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		}
		loader.denyNetworkDownloads(true);
	}

	/** Runs what the main looper has queued. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition gives a value other than null or false (10 s at most). */
	public static <T> T waitFor(Callable<T> condition) throws Exception {
		// The deadline is wall-clock time. Any value other than null or Boolean.FALSE ends the
		// wait, so a condition can return a boolean or the object it was waiting for.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			T value = condition.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Advancing the looper clock by 50 ms runs delayed posts such as timers and
			// animations. The 20 ms real sleep gives background threads time to finish and post
			// their results.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The rows of a PullDownView's list (without its header and footer). */
	public static ListAdapter rows(View pullDownView) {
		// The PullDownView's ListView gets a HeaderViewListAdapter once it has headers or footers.
		// Unwrapping it gives positions and counts of data rows only.
		ListAdapter adapter = ((PullDownView) pullDownView).getListView().getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	public static int count(View pullDownView) {
		ListAdapter rows = rows(pullDownView);
		// -1 means no adapter is set yet, which tells a list that never loaded apart from one that
		// loaded zero rows.
		return rows == null ? -1 : rows.getCount();
	}

	/** A field that the app keeps to itself. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so a field declared in a
		// superclass is not found and throws.
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
