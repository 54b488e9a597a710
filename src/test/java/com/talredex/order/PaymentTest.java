/*
 * Drives OrderPaymentActivity against the server. newTicketOrder opens it the way the confirm
 * screen does and waits for the created order's number. pay chooses a payment row and presses the
 * dialog's positive button. Each test then checks the started screen, the latest toast or fields
 * read from the activity. A login must come first, and the Alipay answer stays unpaid unless
 * PayTask.setNextResult is set before a pay() call.
 */
package com.talredex.order;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alipay.sdk.app.PayTask;
import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.model.OrderRequest;
import com.talredex.utils.DateUtil;
import com.talredex.view.OrderPaymentActivity;
import com.talredex.view.PaymentSuccessActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment screen: the order created on the server, then balance, Alipay and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/** A new ticket order from the confirm screen; waits until the server has created it. */
	private static OrderPaymentActivity newTicketOrder() throws Exception {
		// enter "confirmOrder" is the path under test that creates a new order. The date is
		// tomorrow, the same value later compared with Order.date(1).
		OrderPaymentActivity a = Order.start(OrderPaymentActivity.class, "gid", "112", "tid", "1015", "num", "1",
				"name", "张三", "phone", "13800000000", "date", Order.date(1), "price", "100.00", "title", "蓬莱阁门票",
				"type", "ticket", "enter", "confirmOrder");
		Order.waitText(a, R.id.successId);
		// The number shown starts with today's date. The tests use substring(8) on it to match
		// what the success screen shows.
		assertTrue(TestSupport.text(a, R.id.successId).startsWith(DateUtil.today()));
		return a;
	}

	/** Chooses the way to pay and confirms it in the dialog. */
	private static void pay(OrderPaymentActivity a, int row) {
		a.findViewById(row).performClick();
		a.findViewById(R.id.nextBtn).performClick();
		// The confirm dialog has to be the latest one shown. Pressing its positive button is what
		// starts the chosen payment.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void balancePaysAndShowsSuccess() throws Exception {
		TestSupport.login("merchant", "123456");
		OrderPaymentActivity a = newTicketOrder();
		// The first eight characters are dropped, since the success screen is compared with the
		// rest.
		String orderNo = TestSupport.text(a, R.id.successId).substring(8);
		pay(a, R.id.yueRl);
		// peek leaves the Intent queued, so Order.next below can still take it.
		TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity());
		PaymentSuccessActivity done = Order.next(a, PaymentSuccessActivity.class);
		assertEquals(orderNo, TestSupport.text(done, R.id.successId));
		assertEquals("蓬莱阁门票", TestSupport.text(done, R.id.titleTx));
		assertEquals("1", TestSupport.text(done, R.id.numTx));
		assertEquals("张三", TestSupport.text(done, R.id.nameTx));
		assertEquals("13800000000", TestSupport.text(done, R.id.phoneTx));
		assertEquals("￥100.00", TestSupport.text(done, R.id.priceTx));
		assertEquals(Order.date(1), TestSupport.text(done, R.id.dateTx));
	}

	@Test
	public void balanceTooShort() throws Exception {
		// This login is expected to have less balance than the 100.00 price, so the balance
		// payment must fail.
		TestSupport.login("poor", "111111");
		OrderPaymentActivity a = newTicketOrder();
		pay(a, R.id.yueRl);
		TestSupport.waitFor(() -> "余额不足".equals(Order.toast()));
		// A failed payment starts no screen.
		assertNull(shadowOf(a).getNextStartedActivity());
		// the order stays unpaid: the detail screen's way in pays it the same way
		OrderPaymentActivity again = Order.start(OrderPaymentActivity.class, "type", "ticket", "date", Order.date(1),
				"orderId", TestSupport.text(a, R.id.successId), "num", "1", "name", "张三", "phone", "13800000000",
				"title", "蓬莱阁门票", "price", "100.00", "enter", "queryOrder");
		// The queryOrder way in keeps the same order number rather than creating a new order.
		assertEquals(TestSupport.text(a, R.id.successId), TestSupport.text(again, R.id.successId));
		// Earlier toasts are cleared so the wait below cannot pass on the first failure's toast.
		org.robolectric.shadows.ShadowToast.reset();
		pay(again, R.id.yueRl);
		TestSupport.waitFor(() -> "余额不足".equals(Order.toast()));
	}

	@Test
	public void alipayUnpaidThenPaid() throws Exception {
		TestSupport.login("merchant", "123456");
		OrderPaymentActivity a = newTicketOrder();
		pay(a, R.id.zhifubaoRl);
		// The PayTask stub answers cancelled by default, which the screen reports with a failure
		// toast.
		TestSupport.waitFor(() -> "支付失败".equals(Order.toast()));
		assertNull(shadowOf(a).getNextStartedActivity());

		// This applies to the next pay() call only. Status 9000 is the answer the screen takes as
		// paid.
		PayTask.setNextResult("resultStatus={9000};memo={};result={}");
		// The same activity pays again, so an order left unpaid by the failure is still payable.
		pay(a, R.id.zhifubaoRl);
		TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity());
		PaymentSuccessActivity done = Order.next(a, PaymentSuccessActivity.class);
		assertEquals(TestSupport.text(a, R.id.successId).substring(8), TestSupport.text(done, R.id.successId));
	}

	@Test
	public void wechatPrepayIntoPayReq() throws Exception {
		TestSupport.login("merchant", "123456");
		OrderPaymentActivity a = newTicketOrder();
		pay(a, R.id.weixinRl);
		// Waits until the private payReq, read by name, has a prepay id, which comes only after
		// the server's WeChat answer arrives.
		TestSupport.waitFor(() -> TestSupport.<PayReq>field(a, "payReq").prepayId);
		OrderRequest answer = TestSupport.field(a, "wepayData");
		PayReq req = TestSupport.field(a, "payReq");
		assertEquals(answer.getAppId(), req.appId);
		assertEquals(answer.getPartnerId(), req.partnerId);
		assertEquals(answer.getPrepayId(), req.prepayId);
		assertEquals("Sign=WXPay", req.packageValue);
		assertEquals(answer.getTimeStamp(), req.timeStamp);
		// Checks that the nonce is not filled from the timestamp value.
		assertNotEquals(req.nonceStr, req.timeStamp);
		assertEquals(TestSupport.field(answer, "sign"), req.sign);
		// WeChat payment starts no success screen from this activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
