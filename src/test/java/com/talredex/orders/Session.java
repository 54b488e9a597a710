package com.talredex.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.balibrary.view.custom.PullDownView;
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
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/** Waits until the latest toast reads the given text. */
	static void waitToast(String text) throws Exception {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The rows of a PullDownView's list (without its header and footer). */
	static ListAdapter rows(Activity activity, int pullDownViewId) {
		ListView list = ((PullDownView) activity.findViewById(pullDownViewId)).getListView();
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	static int count(Activity activity, int pullDownViewId) {
		ListAdapter rows = rows(activity, pullDownViewId);
		return rows == null ? -1 : rows.getCount();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** A field the screens keep to themselves (package-private in com.talredex.view). */
	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		TestSupport.idle();
	}
}
