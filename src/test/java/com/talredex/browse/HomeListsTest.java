/*
 * Tests the home screen. Each test logs in fresh, stores a city and builds MainContentActivity,
 * then reaches the three ContentFragment lists (tickets, hotels, tours) through the pager's
 * adapter. Rows load in the background, so every check on them waits in TestSupport.waitFor for a
 * row count or a flag first. Network failure is simulated by pointing BaseDao.serverURL at an
 * address where nothing answers and then restoring the saved value.
 */
package com.talredex.browse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.adapter.TabPagerAdapter;
import com.talredex.dao.BaseDao;
import com.talredex.fragment.ContentFragment;
import com.talredex.model.GroupInfo;
import com.talredex.model.ItemDetail;
import com.talredex.model.Attraction;
import com.talredex.view.CampaignActivity;
import com.talredex.view.CityActivity;
import com.talredex.view.MainContentActivity;
import com.talredex.view.SearchActivity;
import com.talredex.view.TicketIntroduceActivity;

import java.util.concurrent.ScheduledExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: the city, the three lazy lists, filters, sorting, paging, no data, the carousel. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each one starts from a reset server state and a valid token.
		TestSupport.login("merchant", "123456");
	}

	private static MainContentActivity home(String code, String name) {
		// The city is stored before the activity is built, because the home screen reads it during
		// setup.
		Browse.city(RuntimeEnvironment.getApplication(), code, name);
		return Robolectric.buildActivity(MainContentActivity.class).setup().get();
	}

	private static ContentFragment page(MainContentActivity home, int index) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.tvp_tab_pager);
		// The tests rely on getItem handing back the fragment the pager actually shows, since they
		// wait on that fragment's fields.
		return (ContentFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(index);
	}

	private static ListAdapter rows(ContentFragment fragment) {
		return TestSupport.rows(fragment.mPullDownView);
	}

	private static int count(ContentFragment fragment) {
		return TestSupport.count(fragment.mPullDownView);
	}

	@Test
	public void homeShowsTheCityAndLoadsEachListWhenShown() throws Exception {
		MainContentActivity home = home("3702", "青岛");
		assertEquals("青岛", ((TextView) home.findViewById(R.id.tvi_btn_city)).getText().toString());
		ContentFragment tickets = page(home, 0);
		// Four is the ticket count the server returns for the chosen city. The wait also covers
		// the first list loading on its own when the screen opens.
		TestSupport.waitFor(() -> count(tickets) == 4);
		Attraction top = (Attraction) rows(tickets).getItem(0);
		View row = rows(tickets).getView(0, null, tickets.listView);
		assertEquals(top.getTitle(), ((TextView) row.findViewById(R.id.attraction_title)).getText().toString());
		assertEquals("当地门票", tickets.localBtn.getText().toString());

		// the hotel list has not loaded yet; it does when its page is shown
		ContentFragment hotels = page(home, 1);
		// -1 (no adapter at all) proves the hotel page does not load until it is shown.
		assertEquals(-1, count(hotels));
		((ViewPager) home.findViewById(R.id.tvp_tab_pager)).setCurrentItem(1);
		TestSupport.waitFor(() -> count(hotels) == 2);
		View hotelRow = rows(hotels).getView(0, null, hotels.listView);
		assertEquals(((ItemDetail) rows(hotels).getItem(0)).getName(),
				((TextView) hotelRow.findViewById(R.id.name_text)).getText().toString());

		((ViewPager) home.findViewById(R.id.tvp_tab_pager)).setCurrentItem(2);
		ContentFragment tours = page(home, 2);
		TestSupport.waitFor(() -> count(tours) == 2);
		assertTrue(((GroupInfo) rows(tours).getItem(0)).getTitle().startsWith("青岛"));

		((ViewPager) home.findViewById(R.id.tvp_tab_pager)).setCurrentItem(0);
		TestSupport.idle();

		// a row opens its detail screen (list position 2: after the pull header and the filter bar)
		tickets.listView.performItemClick(null, 2, 2);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(TicketIntroduceActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(top.getId(), detail.getStringExtra("id"));

		// the carousel: four pages with dots; its first page opens the campaign screen
		ViewGroup slides = (ViewGroup) tickets.headView.findViewById(R.id.main_top_vp);
		// The carousel's pager is created after its data arrives, so the wait returns the pager
		// itself once findViewById finds it.
		ViewPager slidePager = TestSupport.waitFor(() -> (ViewPager) slides.findViewById(R.id.slideshowViewPager));
		assertEquals(4, slidePager.getAdapter().getCount());
		assertEquals(4, ((ViewGroup) slides.findViewById(R.id.dotLayout)).getChildCount());
		// Waiting for the carousel to move on by itself proves its timer runs. It is then set back
		// to page 0 without animation so the first slide can be clicked.
		TestSupport.waitFor(() -> slidePager.getCurrentItem() > 0); // advances by itself
		slidePager.setCurrentItem(0, false);
		// The pager creates and places its page views only after layout, and the loop below finds
		// the first slide among those children.
		slidePager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		slidePager.layout(0, 0, 480, 200);
		View first = null;
		for (int i = 0; i < slidePager.getChildCount(); i++) {
			// Slides carry their image's URL as a tag. The one ending in 001.jpg is the first
			// image.
			if (String.valueOf(slidePager.getChildAt(i).getTag()).endsWith("001.jpg")) {
				first = slidePager.getChildAt(i);
			}
		}
		// Network downloads are denied at login, so the slide still shows its default background
		// drawable.
		assertEquals(R.drawable.slide_default, shadowOf(first.getBackground()).getCreatedFromResId());
		first.performClick();
		assertEquals(CampaignActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// the search bar opens the search screen, the city at the top the city picker
		home.findViewById(R.id.rly_search).performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.rly_city).performClick();
		assertEquals(CityActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// the carousel's timer stops while its page is torn down and runs again on its return
		((ViewPager) home.findViewById(R.id.tvp_tab_pager)).setCurrentItem(2);
		TestSupport.idle();
		// scheduler is private to the carousel view and is read by reflection. Moving two pages
		// away takes page 0 beyond the ViewPager's default limit of one page kept off screen.
		assertTrue(TestSupport.<ScheduledExecutorService>field(slides, "scheduler").isShutdown());
		((ViewPager) home.findViewById(R.id.tvp_tab_pager)).setCurrentItem(0);
		TestSupport.idle();
		assertFalse(TestSupport.<ScheduledExecutorService>field(slides, "scheduler").isShutdown());
	}

	@Test
	public void allCitiesPriceOrderAndLoadMoreToTheLastPage() throws Exception {
		MainContentActivity home = home("3702", "青岛");
		ContentFragment tickets = page(home, 0);
		// The test waits for the default local list before switching filters, so the first reply
		// does not overwrite the later ones.
		TestSupport.waitFor(() -> count(tickets) == 4);

		// 全部: the first page of every city's tickets (12 in all, 10 a page)
		tickets.headView.findViewById(R.id.lv_sp_all).performClick();
		// Ten rows out of twelve shows the all-cities filter got its first page, with one more
		// page left.
		TestSupport.waitFor(() -> count(tickets) == 10);
		assertEquals(View.VISIBLE, tickets.selectAll.getVisibility());
		assertEquals(View.GONE, tickets.selectLocal.getVisibility());

		// price: ascending with the up arrow, then descending with the down arrow
		tickets.headView.findViewById(R.id.lv_sp_price).performClick();
		// The count alone is already 10 before the sorted reply arrives, so the order is part of
		// the wait condition.
		TestSupport.waitFor(() -> count(tickets) == 10 && ascending(tickets, true));
		assertEquals(R.drawable.arrow_up, shadowOf(tickets.priceImg.getBackground()).getCreatedFromResId());
		tickets.headView.findViewById(R.id.lv_sp_price).performClick();
		TestSupport.waitFor(() -> count(tickets) == 10 && ascending(tickets, false));
		assertEquals(R.drawable.arrow_down, shadowOf(tickets.priceImg.getBackground()).getCreatedFromResId());

		// load more: the footer asks for page 2, the last one
		ListAdapter all = tickets.listView.getAdapter();
		// The footer is the last position of the wrapping adapter, and its first child is the
		// button that loads more.
		ViewGroup footer = (ViewGroup) all.getView(all.getCount() - 1, null, tickets.listView);
		footer.getChildAt(0).performClick();
		// Twelve is the ten first-page rows plus the two on page 2. The toast then reports the end
		// of the data and the footer button is hidden.
		TestSupport.waitFor(() -> count(tickets) == 12);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, footer.getChildAt(0).getVisibility());

		// pull down refreshes the first page with the same filter and order
		tickets.onRefresh();
		TestSupport.waitFor(() -> count(tickets) == 10);
		assertTrue(ascending(tickets, false));

		// 当地: back to this city's tickets
		tickets.headView.findViewById(R.id.lv_sp_localBtn).performClick();
		// Switching back to the local filter reloads this city's four tickets and shows the local
		// selection marker again.
		TestSupport.waitFor(() -> count(tickets) == 4);
		assertEquals(View.VISIBLE, tickets.selectLocal.getVisibility());
	}

	@Test
	public void failedAndEmptyLoadsKeepTheRowsAndEndTheirIndicators() throws Exception {
		MainContentActivity home = home("3702", "青岛");
		ViewPager pager = (ViewPager) home.findViewById(R.id.tvp_tab_pager);
		ContentFragment tickets = page(home, 0);
		TestSupport.waitFor(() -> count(tickets) == 4);
		tickets.headView.findViewById(R.id.lv_sp_all).performClick();
		TestSupport.waitFor(() -> count(tickets) == 10);
		// the network fails (down) while the next page loads: the rows stay, the footer goes
		String server = BaseDao.serverURL, down = "http://127.0.0.1:1/";
		BaseDao.serverURL = down;
		more(tickets);
		assertEquals(10, count(tickets));
		// A failed page keeps the rows it had and hides the load-more footer.
		assertEquals(View.GONE, footer(tickets).getVisibility());

		// hotels and tours (as if the server counted more than it sent): a failed page, then an empty one
		for (int p = 1; p <= 2; p++) {
			BaseDao.serverURL = server;
			pager.setCurrentItem(p);
			ContentFragment list = page(home, p);
			TestSupport.waitFor(() -> count(list) == 2);
			BaseDao.serverURL = down;
			// Hotels and tours each load only two rows, so load-more is switched on again by hand
			// to send a request for a second page.
			list.mPullDownView.enableLoadMore();
			more(list);
			assertEquals(2, count(list));
			BaseDao.serverURL = server;
			list.mPullDownView.enableLoadMore();
			// With the server back, the second page comes back empty. The count stays at 2 and the
			// footer goes away.
			more(list);
			assertEquals(2, count(list));
			assertEquals(View.GONE, footer(list).getVisibility());
		}

		// a pull-down refresh that fails closes its header
		ContentFragment tours = page(home, 2);
		BaseDao.serverURL = down;
		int toasts = ShadowToast.shownToastCount();
		ListView list = tours.listView;
		// A drag from y 0 to y 600 pulls the list's header far enough to start a refresh, which is
		// expected to fail against the down URL.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
		// The pull header is the first child of the view at adapter position 0. It is visible
		// while the refresh runs and hidden once the failure has been reported.
		View head = ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, head.getVisibility());
		// The toast count, taken before the gesture, is compared so the wait ends on a new toast
		// and not an older one.
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals(View.GONE, head.getVisibility());
		assertEquals(2, count(tours));
	}

	/** Taps the load-more footer and waits for its result. */
	private static void more(ContentFragment fragment) throws Exception {
		footer(fragment).performClick();
		// isMore is treated as the fragment's in-flight flag for paging, so its becoming false
		// marks the end of the request, failed or not.
		TestSupport.waitFor(() -> !fragment.isMore);
	}

	private static View footer(ContentFragment fragment) {
		ListAdapter all = fragment.listView.getAdapter();
		// Position count minus one is the footer, the same position that the load-more test
		// clicks.
		return ((ViewGroup) all.getView(all.getCount() - 1, null, fragment.listView)).getChildAt(0);
	}

	@Test
	public void aCityWithoutGoodsSaysSo() throws Exception {
		// This city has no goods on the server, so its first list load ends with the no-data
		// toast.
		home("3710", "威海");
		TestSupport.waitFor(() -> "对不起，暂无数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * With up set, the check fails on any pair whose earlier price is larger. Otherwise it fails
	 * on any pair whose earlier price is smaller. Equal prices pass both ways, so 10, 20, 20 is
	 * ascending but not descending. Zero or one row always passes.
	 */
	private static boolean ascending(ContentFragment fragment, boolean up) {
		ListAdapter rows = rows(fragment);
		for (int i = 1; i < rows.getCount(); i++) {
			double a = Double.parseDouble(((Attraction) rows.getItem(i - 1)).getPrice());
			double b = Double.parseDouble(((Attraction) rows.getItem(i)).getPrice());
			if (up ? a > b : a < b) {
				return false;
			}
		}
		return true;
	}
}
