/*
 * Exercises the order list and the order detail screen against the server. setUp logs in and maps
 * each order's note, used here as the contact name, to its id. It reads only the first page of up
 * to 20 orders, and a repeated note keeps the last id. openDetail starts OrderDetailActivity with
 * such an id and waits for the status to load. Tests that change an order (cancel, delete, refund)
 * open a fresh detail screen or ask OrderDao to see the server's new state.
 */
package com.talredex.orders;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.base.balibrary.view.custom.PullDownView;
import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.dao.OrderDao;
import com.talredex.model.OrderDetail;
import com.talredex.model.OrderQueryRequest;
import com.talredex.model.PriceItem;
import com.talredex.view.ApplyRefundActivity;
import com.talredex.view.MainActivity;
import com.talredex.view.OrderDetailActivity;
import com.talredex.view.OrderPaymentActivity;
import com.talredex.view.QueryOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import static com.talredex.TestSupport.count;
import static com.talredex.TestSupport.text;
import static com.talredex.orders.Session.click;
import static com.talredex.orders.Session.shown;
import static com.talredex.orders.Session.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order list, order detail, cancel, delete, pay, call and refund against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/** The seeded merchant's orders by contact name. */
	private final Map<String, String> ids = new HashMap<String, String>();

	@Before
	public void setUp() throws Exception {
		TestSupport.login("merchant", "123456");
		OrderQueryRequest all = new OrderQueryRequest();
		all.setPage(1);
		all.setSize(20);
		for (Object o : OrderDao.getOrderList(all).getOrders()) {
			ids.put(((OrderDetail) o).getNote(), ((OrderDetail) o).getOrderId());
		}
	}

	@Test
	public void listPagesFiltersAndOpensDetail() throws Exception {
		QueryOrderActivity list = Robolectric.buildActivity(QueryOrderActivity.class, Session.tab("订单查询")).setup().get();
		// The first page holds 10 orders. onMore is called directly, in place of a pull gesture,
		// to load the remaining 2 and then the no-more-data toast.
		TestSupport.waitFor(() -> count(list.findViewById(R.id.orderList)) == 10);
		list.onMore();
		TestSupport.waitFor(() -> count(list.findViewById(R.id.orderList)) == 12);
		waitToast("没有更多数据");

		// The unpaid filter leaves 2 orders and moves the selection mark from selectAll to
		// selectUnpaid.
		click(list, R.id.unpaidBtn);
		TestSupport.waitFor(() -> count(list.findViewById(R.id.orderList)) == 2);
		assertTrue(shown(list, R.id.selectUnpaid));
		assertFalse(shown(list, R.id.selectAll));
		// Hotel combined with unpaid matches nothing, so only the empty-result toast shows.
		click(list, R.id.hotelBtn);
		waitToast("对不起，暂无数据");
		click(list, R.id.allBtn);
		// allBtn clears only the status. The expected 3, not a first page of 10, shows the hotel
		// type is kept.
		TestSupport.waitFor(() -> count(list.findViewById(R.id.orderList)) == 3);

		ListView listView = ((PullDownView) list.findViewById(R.id.orderList)).getListView();
		OrderDetail first = (OrderDetail) TestSupport.rows(list.findViewById(R.id.orderList)).getItem(0);
		assertEquals("2", first.getPayTime());
		// List position 1 opens adapter item 0.
		listView.performItemClick(null, 1, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(first.getOrderId(), next.getStringExtra("id"));
	}

	@Test
	public void detailShowsStatusAndItsButtons() throws Exception {
		// contact name -> status text, type, and which of cancel / delete / refund / pay show
		Object[][] cases = {
				{ "郑爽", "等待付款", "门票", true, false, false, true },
				{ "赵敏", "正在确认订单", "门票", false, false, false, false },
				{ "周杰", "订单已确认", "门票", false, false, true, false },
				{ "李娜", "订单已确认", "门票", false, true, false, false },
				{ "张伟", "交易完成", "门票", false, true, false, false },
				{ "刘洋", "已取消", "旅游", false, true, false, false },
				{ "王芳", "已退款", "酒店", false, true, false, false },
				{ "杨磊", "等待退款处理", "酒店", false, false, false, false } };
		// Each case row holds the contact, status text, type label, then the cancel, delete,
		// refund and pay visibility flags.
		for (Object[] c : cases) {
			OrderDetailActivity detail = openDetail((String) c[0]);
			assertEquals(c[0] + "", c[1], text(detail, R.id.txt_order_status));
			assertEquals(c[0] + "", c[2], text(detail, R.id.txt_detail_type_label));
			assertEquals(c[0] + " cancel", c[3], shown(detail, R.id.btn_action_cancel));
			// btn_action_confirm is the button the table counts as delete.
			assertEquals(c[0] + " delete", c[4], shown(detail, R.id.btn_action_confirm));
			assertEquals(c[0] + " refund", c[5], shown(detail, R.id.btn_action_refund));
			assertEquals(c[0] + " pay", c[6], shown(detail, R.id.btn_action_pay));
			// The displayed name equals the key, which ties each note to the contact shown.
			assertEquals(c[0], text(detail, R.id.txt_detail_name));
		}
		OrderDetailActivity hotel = openDetail("王芳");
		assertTrue(shown(hotel, R.id.rly_ticket_users));
		// As the code stands, a hotel's begin_date_label shows rooms times nights and ticket_total
		// shows the payment method.
		assertEquals("1间*2晚", text(hotel, R.id.txt_detail_begin_date_label));
		assertEquals("支付宝支付", text(hotel, R.id.txt_detail_ticket_total));

		// a tour's fee line without a value is hidden; its row shown again for the next line is not
		ListView fees = (ListView) openDetail("刘洋").findViewById(R.id.ltv_ticket_amount);
		((PriceItem) fees.getAdapter().getItem(0)).setPhone("null");
		// Item 0's phone is set to the text "null" before its first view is built, with no
		// convertView.
		View row = fees.getAdapter().getView(0, null, fees);
		assertEquals(View.GONE, row.findViewById(R.id.fee_name).getVisibility());
		// Row is passed back as convertView for item 1.
		assertEquals(View.VISIBLE, fees.getAdapter().getView(1, row, fees).findViewById(R.id.fee_name).getVisibility());
	}

	@Test
	public void unpaidOrderCancelDeletePayAndCall() throws Exception {
		OrderDetailActivity detail = openDetail("郑爽");
		click(detail, R.id.btn_action_cancel);
		waitToast("取消订单成功");
		// A successful cancel closes the detail screen.
		assertTrue(detail.isFinishing());

		OrderDetailActivity cancelled = openDetail("郑爽");
		assertEquals("已取消", text(cancelled, R.id.txt_order_status));
		// On a cancelled order the confirm button deletes it.
		click(cancelled, R.id.btn_action_confirm);
		waitToast("删除订单成功");
		assertTrue(cancelled.isFinishing());
		OrderDetail gone = new OrderDetail();
		gone.setOrderId(ids.get("郑爽"));
		// The deleted id gives a null detail from the server.
		assertEquals(null, OrderDao.getOrderDetail(gone));

		// A second unpaid order is used, since the first is now deleted.
		OrderDetailActivity unpaid = openDetail("孙悦");
		click(unpaid, R.id.btn_action_call);
		Intent call = shadowOf(unpaid).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0000-00000000", call.getDataString());
		click(unpaid, R.id.btn_action_pay);
		Intent pay = shadowOf(unpaid).getNextStartedActivity();
		assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
		// Pay uses the same queryOrder way into the payment screen that PaymentTest uses to pay an
		// existing order.
		assertEquals("queryOrder", pay.getStringExtra("enter"));
		assertEquals("tour", pay.getStringExtra("type"));
		// endsWith allows a prefix before the order id in the extra.
		assertTrue(pay.getStringExtra("orderId").endsWith(ids.get("孙悦")));
	}

	@Test
	public void refundChecksThenSubmitsAndWaitsForRefund() throws Exception {
		OrderDetailActivity detail = openDetail("周杰");
		click(detail, R.id.btn_action_refund);
		Intent intent = shadowOf(detail).getNextStartedActivity();
		ApplyRefundActivity refund = Robolectric.buildActivity(ApplyRefundActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> !text(refund, R.id.txtType).isEmpty());
		// 3 tickets, none used: the whole amount paid is refundable
		assertEquals(Float.parseFloat(text(detail, R.id.txt_detail_ticket_price)), Float.parseFloat(text(refund, R.id.txtType)), 0.001f);
		// As the code stands, txtAmount shows the order type.
		assertEquals("门票", text(refund, R.id.txtAmount));

		// The checks run in order: a reason first, then a remark. Only with both does the confirm
		// dialog appear.
		click(refund, R.id.btnApply);
		waitToast("请选择退款原因");
		click(refund, R.id.layoutByReason);
		// Choosing a reason opens the menu, and picking one closes it and fills txReason.
		assertTrue(shown(refund, R.id.layoutMenu));
		click(refund, R.id.btnReasonOne);
		assertFalse(shown(refund, R.id.layoutMenu));
		assertEquals("行程变更", text(refund, R.id.txReason));
		click(refund, R.id.btnApply);
		waitToast("请填写退款说明");
		((EditText) refund.findViewById(R.id.txtRemark)).setText("改期出行");
		click(refund, R.id.btnApply);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要申请退单吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitToast("退款申请提交成功！我们将会尽快为您处理，请耐心等待");
		// A successful submit returns to MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());

		OrderDetailActivity after = openDetail("周杰");
		// Re-opening shows the new status, and the refund button is hidden so a second request
		// cannot be made.
		assertEquals("等待退款处理", text(after, R.id.txt_order_status));
		assertFalse(shown(after, R.id.btn_action_refund));
	}

	private OrderDetailActivity openDetail(String contact) throws Exception {
		Intent intent = new Intent().putExtra("id", ids.get(contact));
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> !text(detail, R.id.txt_order_status).isEmpty());
		return detail;
	}
}
