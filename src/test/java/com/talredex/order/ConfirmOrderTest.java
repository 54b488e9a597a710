package com.talredex.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.view.BuyInsuranceActivity;
import com.talredex.view.ConfirmOrderActivity;
import com.talredex.view.OrderPaymentActivity;
import com.talredex.view.TicketIntroduceActivity;
import com.talredex.view.custom.AddAndSubView;
import com.talredex.view.custom.KCalendar;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm order for a ticket, a hotel room and a tour, with the calendar, steppers and checks. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

	/**
	 * Searches the view tree depth-first for the first Button whose text is exactly text, and
	 * returns null if there is none. It is needed because the submit button is wired by onClick in
	 * the layout and is looked up by its label.
	 */
	private static View buttonWithText(View v, String text) {
		if (v instanceof android.widget.Button && ((android.widget.Button) v).getText().toString().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = buttonWithText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps 提交订单 (android:onClick="confirmBuy"). */
	static void confirm(ConfirmOrderActivity a) {
		// Searching from the decor view covers the whole window. A missing button would make this
		// throw a NullPointerException.
		buttonWithText(a.getWindow().getDecorView(), "提交订单").performClick();
	}

	static void contact(ConfirmOrderActivity a, String name, String phone) {
		((EditText) a.findViewById(R.id.editText1)).setText(name);
		((EditText) a.findViewById(R.id.editText2)).setText(phone);
	}

	@Test
	public void ticketCalendarStepperAndTotal() throws Exception {
		TestSupport.login("merchant", "123456");
		ConfirmOrderActivity a = Order.start(ConfirmOrderActivity.class, "gid", "101", "tid", "1003", "type", "ticket");
		Order.waitText(a, R.id.productTitle);
		assertEquals("崂山巨峰游览区儿童票", TestSupport.text(a, R.id.productTitle));
		assertEquals("儿童票", TestSupport.text(a, R.id.ticketTitleText));

		PopupWindow popup = Order.openCalendar(a, R.id.dateLayout);
		// The day offset matches Order.date(n), so pickDay(popup, 1) is checked against
		// Order.date(1).
		Order.pickDay(popup, 1);
		assertEquals(Order.date(1), TestSupport.text(a, R.id.dateText));
		// One ticket at 40.00 gives a total of 40.00. Two more presses of + give 3 × 40.00 =
		// 120.00.
		assertEquals("40.00", TestSupport.text(a, R.id.priceA));
		assertEquals("1", TestSupport.text(a, R.id.numText));
		assertEquals("40.00", TestSupport.text(a, R.id.casePriceText));
		popup.getContentView().findViewById(R.id.popup_ok_bt).performClick();
		assertTrue(!popup.isShowing());
		// 上月 goes back no further than this month, whatever month the last popup left
		popup = Order.openCalendar(a, R.id.dateLayout);
		// Moving a month ahead and confirming leaves that month in place for the next popup, which
		// is why the back-a-month press is tested from there.
		popup.getContentView().findViewById(R.id.popup_nextmonth_ly).performClick();
		popup.getContentView().findViewById(R.id.popup_ok_bt).performClick();
		popup = Order.openCalendar(a, R.id.dateLayout);
		popup.getContentView().findViewById(R.id.popup_lastmonth_ly).performClick();
		// getCalendarMonth counts from 1, while Calendar.MONTH counts from 0, hence the +1.
		assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, ((KCalendar) popup.getContentView().findViewById(R.id.popupcalendar)).getCalendarMonth());
		popup.getContentView().findViewById(R.id.popup_ok_bt).performClick();

		// stock of this type is 3
		Order.step(a, R.id.numAdderContainer1, "+");
		Order.step(a, R.id.numAdderContainer1, "+");
		assertEquals("120.00", TestSupport.text(a, R.id.casePriceText));
		// A third press would make 4, one more than the stock of 3. It is refused with the stock
		// toast, and the count and total stay at 3 and 120.00.
		Order.step(a, R.id.numAdderContainer1, "+");
		assertEquals("对不起，总库存为3", Order.toast());
		assertEquals("3", TestSupport.text(a, R.id.numText));
		assertEquals("120.00", TestSupport.text(a, R.id.casePriceText));

		// price details fold open and shut
		View details = a.findViewById(R.id.annotationLayout);
		a.findViewById(R.id.imageView1).performClick();
		assertEquals(View.VISIBLE, details.getVisibility());
		a.findViewById(R.id.imageView1).performClick();
		assertEquals(View.GONE, details.getVisibility());

		// the intro icon opens the product with its id
		a.findViewById(R.id.logoImageView3).performClick();
		Intent intro = shadowOf(a).getNextStartedActivity();
		assertEquals(TicketIntroduceActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals("101", intro.getStringExtra("id"));

		// minimum count: 2 for this ticket
		ConfirmOrderActivity min = Order.start(ConfirmOrderActivity.class, "gid", "103", "tid", "1006", "type", "ticket");
		Order.waitText(min, R.id.productTitle);
		Order.pickDay(Order.openCalendar(min, R.id.dateLayout), 0);
		assertEquals("2", TestSupport.text(min, R.id.numText));
		assertEquals("30.00", TestSupport.text(min, R.id.casePriceText));
		Order.step(min, R.id.numAdderContainer1, "-");
		assertEquals("对不起，最小购买数量为2", Order.toast());
		assertEquals("2", TestSupport.text(min, R.id.numText));
	}

	/** The phone's contacts: one person with a +86 number. */
	public static class Contacts extends android.content.ContentProvider {
		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] p, String sel, String[] args, String sort) {
			// The column names follow the Android contacts contract: display name, row id and the
			// data1 field that holds the number.
			android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] { "display_name", "_id", "data1" });
			c.addRow(new Object[] { "赵六", "7", "+86 139-0000-1111" });
			return c;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as created successfully.
			return true;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return null;
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) {
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void contactChecks() throws Exception {
		TestSupport.login("merchant", "123456");
		ConfirmOrderActivity a = Order.start(ConfirmOrderActivity.class, "gid", "101", "tid", "1001", "type", "ticket");
		Order.waitText(a, R.id.productTitle);
		// Confirming before any date or contact is given produces the incomplete-form toast.
		confirm(a);
		assertEquals("对不起，请先将信息填写完整", Order.toast());
		Order.pickDay(Order.openCalendar(a, R.id.dateLayout), 0);
		// Each row holds a name, a phone number and the expected toast. The cases are a Latin
		// name, a one-character name, a ten-digit number and a number that starts with 2.
		String[][] wrong = { { "Tom", "13800000000", "对不起，取票人姓名必须为汉字" }, { "张", "13800000000", "对不起，取票人姓名必须为汉字" },
				{ "张三", "1380000000", "对不起，请按照规范填写取票人手机号" }, { "张三", "23800000000", "对不起，请按照规范填写取票人手机号" } };
		for (String[] w : wrong) {
			contact(a, w[0], w[1]);
			confirm(a);
			assertEquals(w[2], Order.toast());
			// A refused confirm must start no payment screen.
			assertNull(shadowOf(a).getNextStartedActivity());
		}
		// picked from the phone's contacts (the contact icon): the +86 is dropped
		org.robolectric.Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		a.findViewById(R.id.imageView4).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// Returns contact 7 to the activity as a successful pick, the way the system would after
		// the user chose it.
		shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://com.android.contacts/contacts/7")));
		assertEquals("赵六", TestSupport.text(a, R.id.editText1));
		// The number "+86 139-0000-1111" becomes 13900001111: the +86 prefix, the spaces and the
		// dashes are all removed.
		assertEquals("13900001111", TestSupport.text(a, R.id.editText2));

		contact(a, "张三", "13800000000");
		confirm(a);
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("张三", pay.getStringExtra("name"));
		assertEquals("13800000000", pay.getStringExtra("phone"));
		assertEquals(Order.date(0), pay.getStringExtra("date"));
		assertEquals("110.00", pay.getStringExtra("price"));
		assertEquals("confirmOrder", pay.getStringExtra("enter"));
	}

	@Test
	public void hotelNightsSumAndArrivalTime() throws Exception {
		TestSupport.login("merchant", "123456");
		ConfirmOrderActivity a = Order.start(ConfirmOrderActivity.class, "gid", "202", "tid", "2004", "type", "hotel");
		Order.waitText(a, R.id.productTitle);
		assertEquals("经济单人房", TestSupport.text(a, R.id.productTitle));
		PopupWindow in = Order.openCalendar(a, R.id.hotelInLayout);
		// Choosing check-in on day 1 sets check-out to the next day.
		Order.pickDay(in, 1);
		in.getContentView().findViewById(R.id.popup_ok_bt).performClick();
		assertEquals(Order.date(1), TestSupport.text(a, R.id.inText));
		assertEquals(Order.date(2), TestSupport.text(a, R.id.outText));

		// three nights: the nights' prices summed (Friday and Saturday nights cost 185, others 168)
		Order.pickDay(Order.openCalendar(a, R.id.hotelOutLayout), 4);
		assertEquals("（3晚）", TestSupport.text(a, R.id.textView23));
		// For example, if day 1 is a Friday the total is 185 + 185 + 168 = 538.00.
		float sum = night(1) + night(2) + night(3);
		assertEquals(String.format("%.2f", sum), TestSupport.text(a, R.id.casePriceText));
		// picking check-out again starts the sum afresh
		Order.pickDay(Order.openCalendar(a, R.id.hotelOutLayout), 3);
		assertEquals("（2晚）", TestSupport.text(a, R.id.textView23));
		assertEquals(String.format("%.2f", night(1) + night(2)), TestSupport.text(a, R.id.casePriceText));
		Order.step(a, R.id.numAdderContainer1, "+");
		// Two rooms double the nightly sum. With two weekday nights that is 2 × (168 + 168) =
		// 672.00.
		assertEquals(String.format("%.2f", 2 * (night(1) + night(2))), TestSupport.text(a, R.id.casePriceText));
		// check-out on the check-in day is refused; check-in moves to the day before
		Order.pickDay(Order.openCalendar(a, R.id.hotelOutLayout), 1);
		assertEquals("对不起，离店日期不得小于入住日期", Order.toast());
		// After the refusal, check-in moves to day 0, so a check-out on day 3 later counts three
		// nights: days 0, 1 and 2.
		assertEquals(Order.date(0), TestSupport.text(a, R.id.inText));
		Order.pickDay(Order.openCalendar(a, R.id.hotelOutLayout), 3);
		assertEquals("（3晚）", TestSupport.text(a, R.id.textView23));

		a.findViewById(R.id.imageView3).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// option2 writes its label onto imageView3 and closes the dialog.
		dialog.findViewById(R.id.option2).performClick();
		assertEquals("21点前", TestSupport.text(a, R.id.imageView3));
		assertTrue(!dialog.isShowing());

		contact(a, "李四", "13900000000");
		confirm(a);
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(Order.date(0), pay.getStringExtra("begin"));
		assertEquals(Order.date(3), pay.getStringExtra("end"));
		assertEquals("1", pay.getStringExtra("num"));
	}

	private static float night(int daysFromToday) {
		// Uses the default time zone and today's date, so the expected prices depend on the
		// weekday the test runs.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, daysFromToday);
		int w = c.get(Calendar.DAY_OF_WEEK);
		return w == Calendar.FRIDAY || w == Calendar.SATURDAY ? 185 : 168;
	}

	/** Picks a row of the insurance list and hands the result back, as the system would. */
	private static void chooseInsurance(ConfirmOrderActivity a, int row) throws Exception {
		a.findViewById(R.id.insuranceLayout).performClick();
		// The pick intent is taken and the queue is cleared, so later getNextStartedActivity calls
		// see only the payment screen.
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).clearNextStartedActivities();
		BuyInsuranceActivity b = org.robolectric.Robolectric.buildActivity(BuyInsuranceActivity.class, intent).setup().get();
		ListView list = (ListView) b.findViewById(R.id.listView2);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(4, list.getAdapter().getCount());
		// performItemClick needs a row view, so one is built with getView for the chosen row.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		assertTrue(b.isFinishing());
		// Hands back the code and intent that the insurance screen set when it finished, as the
		// system would.
		shadowOf(a).receiveResult(intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
	}

	@Test
	public void tourInsuranceAndInsuredPeople() throws Exception {
		TestSupport.login("merchant", "123456");
		ConfirmOrderActivity a = Order.start(ConfirmOrderActivity.class, "gid", "302", "type", "tour");
		Order.waitText(a, R.id.productTitle);
		assertEquals("青岛-烟台-蓬莱三日游", TestSupport.text(a, R.id.productTitle));
		assertEquals("出发地成团", TestSupport.text(a, R.id.groupTitleText));
		Order.pickDay(Order.openCalendar(a, R.id.dateLayout), 2);
		assertEquals(Order.date(2), TestSupport.text(a, R.id.dateText));
		// two adults at 1280 less 50 each, a child at 680
		Order.step(a, R.id.numAdderContainer2, "+");
		Order.step(a, R.id.numAdderContainer2, "+");
		Order.step(a, R.id.numAdderContainer3, "+");
		assertEquals("3140.00", TestSupport.text(a, R.id.casePriceText));

		// 10 yuan a head for three, then 30 a head replaces it, then none
		chooseInsurance(a, 0);
		assertEquals("3170.00", TestSupport.text(a, R.id.casePriceText));
		chooseInsurance(a, 1);
		assertEquals("3230.00", TestSupport.text(a, R.id.casePriceText));
		assertEquals("3张*旅游意外险（全面）", TestSupport.text(a, R.id.insuranceSummaryText));
		chooseInsurance(a, 3);
		assertEquals("3140.00", TestSupport.text(a, R.id.casePriceText));
		chooseInsurance(a, 1);
		assertEquals("3230.00", TestSupport.text(a, R.id.casePriceText));

		// a single room at 300; the insurance still counts the three people
		Order.step(a, R.id.numAdderContainer4, "+");
		assertEquals("1", TestSupport.text(a, R.id.textView52));
		assertEquals("￥300.00", TestSupport.text(a, R.id.insuranceNumText));
		assertEquals("3张*旅游意外险（全面）", TestSupport.text(a, R.id.insuranceSummaryText));
		assertEquals("3530.00", TestSupport.text(a, R.id.casePriceText));

		contact(a, "王五", "13700000000");
		String[][] people = { { "Tom", "370202198001011234" }, { "王六", "37020219820202234X" }, { "王小", "370202201001011238" } };
		// The Latin first name is refused by the name check, before any ID number is examined.
		insure(a, people);
		assertEquals("对不起，请按照规范填写被保险人姓名", Order.toast());
		assertNull(shadowOf(a).getNextStartedActivity());

		people[0] = new String[] { "王五", "370202198001011234" };
		people[2] = new String[] { "王小", "3702022010010112" };
		// A 16-digit ID number fails the length check. A final X, as in the second person's ID, is
		// accepted.
		insure(a, people);
		assertEquals("对不起，身份证号必须为18位", Order.toast());

		people[2] = new String[] { "王小", "370202201001011238" };
		insure(a, people);
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("302", pay.getStringExtra("tid"));
		assertEquals("2", pay.getStringExtra("insuranceId"));
		// Each person is written as name-ID followed by a bar, so the string also ends with a bar.
		assertEquals("王五-370202198001011234|王六-37020219820202234X|王小-370202201001011238|", pay.getStringExtra("insurancedata"));
		assertEquals("1", pay.getStringExtra("numc"));
		assertEquals("1", pay.getStringExtra("numd"));
		assertEquals("3530.00", pay.getStringExtra("price"));

		// the stepper: its field takes half the row, each button a quarter; plus keeps a full field at 99
		AddAndSubView adults = (AddAndSubView) ((ViewGroup) a.findViewById(R.id.numAdderContainer2)).getChildAt(0);
		ViewGroup row = (ViewGroup) adults.getChildAt(0);
		// Measured at exactly 400 wide, the first button takes 100 and the field takes 200.
		row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		assertEquals(100, row.getChildAt(0).getMeasuredWidth());
		assertEquals(200, row.getChildAt(1).getMeasuredWidth());
		// At 99, pressing + leaves the count at 99.
		adults.setNum(99);
		Order.step(a, R.id.numAdderContainer2, "+");
		assertEquals(99, adults.getNum());
	}

	@Test
	public void insuranceRowRecycledShowsItsOwnParts() throws Exception {
		TestSupport.login("merchant", "123456");
		ListView list = (ListView) Order.start(BuyInsuranceActivity.class).findViewById(R.id.listView2);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// the row of 不购买保险 (the last) shown again for an insurance, and back
		View row = list.getAdapter().getView(0, list.getAdapter().getView(3, null, list), list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.insurance_info_icon).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.insurance_desc).getVisibility());
		assertEquals("", TestSupport.text(list.getAdapter().getView(3, row, list), R.id.attraction_title));
	}

	/** Confirms the order and fills the insured people's dialog, one row a person. */
	private static void insure(ConfirmOrderActivity a, String[][] people) {
		// Confirming a tour opens this dialog with one row per person. In each row, child 0 is the
		// name and child 1 is the ID number.
		confirm(a);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) dialog.findViewById(R.id.listView1);
		assertEquals(people.length, rows.getAdapter().getCount());
		for (int i = 0; i < people.length; i++) {
			ViewGroup row = (ViewGroup) rows.getAdapter().getView(i, null, rows);
			((EditText) row.getChildAt(0)).setText(people[i][0]);
			((EditText) row.getChildAt(1)).setText(people[i][1]);
		}
		// button1 submits the dialog, and that either starts the payment screen or raises a toast.
		dialog.findViewById(R.id.button1).performClick();
	}
}
