/*
 * Small steps the orders tests share. tab builds a MainActivity and returns one tab's content
 * Intent. waitToast polls the latest toast. shown tests visibility. click performs a click and
 * then runs the main looper's queued work.
 */
package com.talredex.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talredex.TestSupport;
import com.talredex.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order and recharge tests. */
final class Session {

	private Session() {
	}

	/** The Intent of one of the main tabs (Robolectric's TabHost starts none: the test starts it). */
	static Intent tab(String tag) {
		// Each call builds a fresh MainActivity.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/** Waits until the latest toast reads the given text. */
	static void waitToast(String text) throws Exception {
		// The comparison is called on the expected text, so a null, with no toast yet, just keeps
		// the wait going.
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static boolean shown(Activity activity, int id) {
		// Only VISIBLE counts. INVISIBLE and GONE both give false.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs work the click posted to the main looper before the test asserts. Background work
		// can still be pending, which is why tests wait elsewhere.
		TestSupport.idle();
	}
}
