/*
 * Shared driving steps for the order tests. start builds a screen from key/value string extras.
 * next takes the Intent an activity fired and builds that screen. openCalendar and pickDay work
 * the price-calendar popup. date formats the same day pickDay clicks, so a test can compare the
 * two. pickDay and date both count from Calendar.getInstance(), so a test that picks day N and
 * asserts date(N) has to run within one calendar day.
 */
package com.talredex.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talredex.R;
import com.talredex.TestSupport;

import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order tests: login, starting screens, the calendar, texts and toasts. */
final class Order {

	private Order() {
	}

	/**
	 * Varargs are read as key, value, key, value. An odd count throws
	 * ArrayIndexOutOfBoundsException at extras[i + 1]. setup() runs the activity through its
	 * lifecycle to a resumed, visible state before it is returned.
	 */
	static <T extends Activity> T start(Class<T> cls, String... extras) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the screen the activity asked for, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the Intent from the queue. A second call gets the next
		// one, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class is checked before building, so a wrong screen fails with both names in the
		// message instead of a cast or lookup error later.
		if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
			throw new AssertionError("not started: " + cls.getSimpleName() + " (" + intent + ")");
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitText(final Activity a, final int id) throws Exception {
		TestSupport.waitFor(() -> TestSupport.text(a, id).length() > 0);
	}

	/** Opens the price calendar from the row and waits for the popup. */
	static PopupWindow openCalendar(Activity a, int row) throws Exception {
		// The popup showing before the click is remembered, so one left from an earlier call is
		// not taken as the new calendar.
		final PopupWindow before = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		a.findViewById(row).performClick();
		return TestSupport.waitFor(() -> {
			PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			// The lambda yields null until a different popup is present and showing.
			return p != before && p != null && p.isShowing() ? p : null;
		});
	}

	/** Clicks the day (days from today) in the popup's calendar, paging to its month first. */
	static void pickDay(PopupWindow popup, int daysFromToday) {
		View content = popup.getContentView();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, daysFromToday);
		Calendar shown = Calendar.getInstance();
		// Only the month is compared, and the next-month button is pressed at most once. So
		// daysFromToday must land in the current or the following month, and the popup is taken to
		// open on the current month.
		if (shown.get(Calendar.MONTH) != day.get(Calendar.MONTH)) {
			content.findViewById(R.id.popup_nextmonth_ly).performClick();
		}
		Calendar first = (Calendar) day.clone();
		first.set(Calendar.DATE, 1);
		// The grid runs Sunday-first in rows of seven. Example: the 1st is a Wednesday
		// (DAY_OF_WEEK 4), so its offset is 3; the 10th gives index 3 + 10 - 1 = 12, which is row
		// 1, column 5, a Friday.
		int index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DATE) - 1;
		ViewGroup calendar = (ViewGroup) content.findViewById(R.id.popupcalendar);
		// Child 1 of popupcalendar is taken as the grid of week rows.
		ViewGroup grid = (ViewGroup) calendar.getChildAt(1);
		((ViewGroup) grid.getChildAt(index / 7)).getChildAt(index % 7).performClick();
	}

	static String date(int daysFromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, daysFromToday);
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	/** Clicks + or - of the stepper in the container. */
	static void step(Activity a, int container, String sign) {
		// The stepper buttons are found by tag equal to sign, such as "+" or "-". A tag that no
		// view carries gives null here, and performClick then throws.
		a.findViewById(container).findViewWithTag(sign).performClick();
	}
}
