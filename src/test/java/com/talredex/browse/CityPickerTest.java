/*
 * Tests the city picker screen of CityActivity. Each test builds a fresh activity, acts on its
 * list header, hot-city grid, side letter bar, search box or back controls, and then checks what
 * PreferenceUtil.LocationInfo stores and which activity is started. A pick always ends by starting
 * MainActivity, and the test reads that from the activity's shadow.
 */
package com.talredex.browse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.balibrary.view.custom.SideLetterListBar;
import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.base.MyActivity;
import com.talredex.model.StringTriple;
import com.talredex.utils.PreferenceUtil;
import com.talredex.view.CityActivity;
import com.talredex.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** City picker: header, hot cities, the A-Z list with its letter bar, picking and back. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

	@Test
	public void letterJumpAndPicking() throws Exception {
		// The located city is static state that the header reads during setup, so it must be set
		// before buildActivity.
		MyActivity.locationCity = "青岛";
		MyActivity.locationCityId = "370200";
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		ListView list = (ListView) city.findViewById(R.id.city_listview);
		// Adapter position 0 is the header, which holds the located city, its code and the
		// hot-city grid. Rows from position 1 on are StringTriples of code, name and index letter.
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("青岛", ((TextView) header.findViewById(R.id.textView_Location)).getText().toString());
		assertEquals("370200", ((TextView) header.findViewById(R.id.txtCode)).getText().toString());
		GridView hot = (GridView) header.findViewById(R.id.gridview_hot_city);
		assertEquals(5, hot.getAdapter().getCount());
		assertTrue(list.getAdapter().getCount() > 40);
		// place names: 长沙 and 长春 are filed under C
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			StringTriple row = (StringTriple) list.getItemAtPosition(i);
			assertTrue(!row.getSecond().startsWith("长") || "C".equals(row.getThird()));
		}

		// touching "W" on the side bar brings the first W city to the top of the list
		SideLetterListBar bar = (SideLetterListBar) city.findViewById(R.id.side_letter_bar);
		// The bar is given 27 slots of 20 px. The letter at index w then spans y from w*20 to
		// w*20+19, so touching at w*20+10 hits the middle of W's slot.
		bar.layout(0, 0, 30, 27 * 20);
		int w = java.util.Arrays.asList(SideLetterListBar.LETTERS).indexOf("W");
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 15, w * 20 + 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 15, w * 20 + 10, 0));
		TestSupport.idle();
		// The jump is read back as the list's selected position.
		int jumped = list.getSelectedItemPosition();
		StringTriple first = (StringTriple) list.getItemAtPosition(jumped);
		assertEquals("W", first.getThird());
		// A row just before the jump that is not under W proves the jump landed on the first W
		// city and not on some later one.
		StringTriple before = (StringTriple) list.getItemAtPosition(jumped - 1);
		assertTrue(!"W".equals(before.getThird()));

		// picking that city stores it and goes back to the main tabs
		list.performItemClick(null, jumped, jumped);
		assertEquals(first.getFirst(), PreferenceUtil.LocationInfo.getCityCode(city));
		assertEquals(first.getSecond(), PreferenceUtil.LocationInfo.getCity(city));
		Intent back = shadowOf(city).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(city.isFinishing());

		// a hot city, picked in a new picker
		CityActivity again = Robolectric.buildActivity(CityActivity.class).setup().get();
		ListView list2 = (ListView) again.findViewById(R.id.city_listview);
		GridView hot2 = (GridView) list2.getAdapter().getView(0, null, list2)
				.findViewById(R.id.gridview_hot_city);
		// Grid position 1 is the second hot city, which the next two lines check by its code and
		// name.
		hot2.performItemClick(null, 1, 1);
		assertEquals("3706", PreferenceUtil.LocationInfo.getCityCode(again));
		assertEquals("烟台", PreferenceUtil.LocationInfo.getCity(again));
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());

		// the located city in the header, picked in a third picker
		CityActivity located = Robolectric.buildActivity(CityActivity.class).setup().get();
		ListView list3 = (ListView) located.findViewById(R.id.city_listview);
		// Clicking the located city's text picks the city and code that were set at the start of
		// the test.
		list3.getAdapter().getView(0, null, list3).findViewById(R.id.textView_Location).performClick();
		assertEquals("370200", PreferenceUtil.LocationInfo.getCityCode(located));
		assertEquals("青岛", PreferenceUtil.LocationInfo.getCity(located));
		assertEquals(MainActivity.class.getName(),
				shadowOf(located).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchBoxPicksACity() throws Exception {
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		AutoCompleteTextView box = (AutoCompleteTextView) city.findViewById(R.id.edit_search);
		box.setText("烟");
		// Filtering runs through the looper, so the drop-down count is polled until exactly one
		// city matches.
		TestSupport.waitFor(() -> box.getAdapter().getCount() == 1);
		// a tap on the drop-down's one row (the drop-down list holds the box's filtered adapter)
		ListView dropDown = new ListView(city);
		dropDown.setAdapter(box.getAdapter());
		box.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
		assertEquals("3706", PreferenceUtil.LocationInfo.getCityCode(city));
		assertEquals(MainActivity.class.getName(),
				shadowOf(city).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backChangesNothing() throws Exception {
		CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
		city.findViewById(R.id.btn_back).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(city).getNextStartedActivity().getComponent().getClassName());
		// Back stores nothing, so the code read back is the one the app reports before any pick in
		// this test.
		assertEquals("1100", PreferenceUtil.LocationInfo.getCityCode(city));
		assertTrue(city.isFinishing());
		CityActivity second = Robolectric.buildActivity(CityActivity.class).setup().get();
		// The hardware back key is sent through onKeyDown and must lead to MainActivity just as
		// the on-screen button does.
		second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}
}
