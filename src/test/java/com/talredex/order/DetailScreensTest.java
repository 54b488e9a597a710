package com.talredex.order;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.model.DayPlan;
import com.talredex.view.ConfirmOrderActivity;
import com.talredex.view.HotelIntroduceActivity;
import com.talredex.view.TicketIntroduceActivity;
import com.talredex.view.TourIntroduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ticket, hotel and tour detail screens against the stand-in server, and their book buttons. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

	private static Intent book(android.app.Activity a, View row, int button) {
		// Consumes the started intent, so each row's booking is checked against its own intent.
		row.findViewById(button).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void ticketDetail() throws Exception {
		TestSupport.login("merchant", "123456");
		TicketIntroduceActivity a = Order.start(TicketIntroduceActivity.class, "id", "101");
		Order.waitText(a, R.id.top_title);
		assertEquals("崂山风景区", TestSupport.text(a, R.id.top_title));
		assertEquals("AAAAA级", TestSupport.text(a, R.id.content_subtitle));
		assertEquals("登山探险", TestSupport.text(a, R.id.hotel_address));
		ListView list = (ListView) a.findViewById(R.id.hotel_supplies_list);
		ListAdapter types = list.getAdapter();
		assertEquals(3, types.getCount());
		View first = types.getView(0, null, list);
		assertEquals("成人票", TestSupport.text(first, R.id.ticket_type_label));
		assertEquals("[成人票]崂山巨峰游览区门票", TestSupport.text(first, R.id.attraction_subtitle));
		Intent intent = book(a, first, R.id.order_button);
		assertEquals("101", intent.getStringExtra("gid"));
		assertEquals("1001", intent.getStringExtra("tid"));
		assertEquals("ticket", intent.getStringExtra("type"));

		// Tapping book_room opens the intro tab. It waits for the fetched text, and the type list
		// is hidden by then.
		a.findViewById(R.id.book_room).performClick();
		TestSupport.waitFor(() -> TestSupport.text(a, R.id.book_room_text).contains("海岸线第一高峰"));
		assertEquals(View.GONE, list.getVisibility());

		// no intro text on the server
		TicketIntroduceActivity none = Order.start(TicketIntroduceActivity.class, "id", "103");
		Order.waitText(none, R.id.top_title);
		none.findViewById(R.id.book_room).performClick();
		assertEquals("对不起，暂无简介", TestSupport.text(none, R.id.book_room_text));

		// a load that failed: the intro tab shows no intro
		TicketIntroduceActivity gone = Order.start(TicketIntroduceActivity.class, "id", "199");
		// A failed load ends in a toast, which is the signal that the screen has given up before
		// its intro tab is tapped.
		TestSupport.waitFor(() -> Order.toast() != null);
		gone.findViewById(R.id.book_room).performClick();
		assertEquals("对不起，暂无简介", TestSupport.text(gone, R.id.book_room_text));
	}

	@Test
	public void hotelDetail() throws Exception {
		TestSupport.login("merchant", "123456");
		HotelIntroduceActivity a = Order.start(HotelIntroduceActivity.class, "id", "201");
		Order.waitText(a, R.id.txtHotelName);
		assertEquals("青岛海景花园大酒店", TestSupport.text(a, R.id.txtHotelName));
		assertEquals("五星级/豪华型", TestSupport.text(a, R.id.txtAddress));
		assertEquals("青岛市崂山区香港东路2号", TestSupport.text(a, R.id.textView_Location));
		ListView list = (ListView) a.findViewById(R.id.city_listview);
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("大床房", TestSupport.text(first, R.id.type_label));
		assertEquals("[含双早]豪华海景大床房", TestSupport.text(first, R.id.name_text));
		Intent intent = book(a, first, R.id.book_button);
		assertEquals("201", intent.getStringExtra("gid"));
		assertEquals("2001", intent.getStringExtra("tid"));
		assertEquals("hotel", intent.getStringExtra("type"));

		// On the hotel screen, txtByDistance is the control that opens the intro tab.
		a.findViewById(R.id.txtByDistance).performClick();
		TestSupport.waitFor(() -> TestSupport.text(a, R.id.txtHtml).contains("面朝大海"));

		HotelIntroduceActivity gone = Order.start(HotelIntroduceActivity.class, "id", "299");
		TestSupport.waitFor(() -> Order.toast() != null);
		gone.findViewById(R.id.txtByDistance).performClick();
		assertEquals("对不起，暂无简介", TestSupport.text(gone, R.id.txtHtml));
	}

	@Test
	public void tourDetail() throws Exception {
		TestSupport.login("merchant", "123456");
		TourIntroduceActivity a = Order.start(TourIntroduceActivity.class, "id", "302");
		Order.waitText(a, R.id.top_title);
		assertEquals("青岛-烟台-蓬莱三日游", TestSupport.text(a, R.id.top_title));
		assertEquals("出发地成团", TestSupport.text(a, R.id.title_bar_third_txt_title_rank));
		assertEquals("海滨三城", TestSupport.text(a, R.id.menu_bar_title));
		ListView list = (ListView) a.findViewById(R.id.hotel_room_list);
		assertEquals(3, list.getAdapter().getCount());
		View day2 = list.getAdapter().getView(1, null, list);
		assertEquals("第2天   烟台-蓬莱", TestSupport.text(day2, R.id.hotel_title_text));
		assertTrue(TestSupport.text(day2, R.id.hotel_detail_text).contains("住宿方式：四星或同等酒店 蓬莱海景酒店"));
		// a day of five pictures shows the first four
		((DayPlan) list.getAdapter().getItem(1)).setAddress("1.penglai,2.baxian,1.yantai,1.penglai,2.baxian");
		// Passing the old row as convertView re-binds it from the changed DayPlan.
		day2 = list.getAdapter().getView(1, day2, list);
		assertEquals(View.VISIBLE, day2.findViewById(R.id.hotel_image4).getVisibility());
		a.findViewById(R.id.tour_book_button).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		// A tour's book intent carries gid and type; the check here does not look at tid.
		assertEquals("302", intent.getStringExtra("gid"));
		assertEquals("tour", intent.getStringExtra("type"));
	}
}
