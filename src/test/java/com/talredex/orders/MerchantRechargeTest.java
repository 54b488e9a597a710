package com.talredex.orders;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.base.balibrary.view.custom.PullDownView;
import com.talredex.R;
import com.talredex.TestSupport;
import com.talredex.base.MyActivity;
import com.talredex.dao.BaseDao;
import com.talredex.dao.RechargeDao;
import com.talredex.model.FinishedListRequest;
import com.talredex.model.OrderRequest;
import com.talredex.model.OrderInfo;
import com.talredex.view.LoginActivity;
import com.talredex.view.MainActivity;
import com.talredex.view.MerchantCenterActivity;
import com.talredex.view.QuickRechargeActivity;
import com.talredex.view.RechargeRecordActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

import static com.talredex.TestSupport.count;
import static com.talredex.TestSupport.text;
import static com.talredex.orders.Session.click;
import static com.talredex.orders.Session.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant centre (profile, logout), quick recharge and recharge records against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MerchantRechargeTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.login("merchant", "123456");
	}

	@Test
	public void profileThenLogout() throws Exception {
		Intent tab = Session.tab("商户中心");
		MerchantCenterActivity centre = Robolectric.buildActivity(MerchantCenterActivity.class, tab).setup().get();
		// The profile loads asynchronously, so the name is awaited before any text is read.
		TestSupport.waitFor(() -> !text(centre, R.id.txt_merchant_name).isEmpty());
		assertEquals("王海", text(centre, R.id.txt_merchant_name));
		// As the code stands, txt_merchant_phone shows the account type, txt_merchant_shop the
		// shop name and txt_merchant_address the balance in yuan.
		assertEquals("个人分销商", text(centre, R.id.txt_merchant_phone));
		assertEquals("海滨旅游服务部", text(centre, R.id.txt_merchant_shop));
		assertEquals("5000.00元", text(centre, R.id.txt_merchant_address));

		click(centre, R.id.btn_recharge_record);
		// Taking this Intent off the queue leaves the later LoginActivity Intent as the next one
		// at the end.
		assertEquals(RechargeRecordActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

		// With tokens expired, the logout that btn_withdraw_record triggers here fails with the
		// failure toast.
		StandInServer.expireTokens();
		click(centre, R.id.btn_withdraw_record);
		waitToast("退出失败");
		// A fresh login gives a valid token, so the same button then logs out.
		TestSupport.login("merchant", "123456");
		click(centre, R.id.btn_withdraw_record);
		// MainActivity.instance is expected to point at the MainActivity that Session.tab built
		// above, which a successful logout finishes.
		TestSupport.waitFor(() -> MainActivity.instance.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quickRechargeCreatesOrderAndAlipayAnswersUnpaid() throws Exception {
		QuickRechargeActivity recharge = Robolectric.buildActivity(QuickRechargeActivity.class, Session.tab("快速充值")).setup().get();
		// The balance is awaited so the screen's data is loaded before the submit.
		TestSupport.waitFor(() -> text(recharge, R.id.moneyTx).equals("5000.00元"));

		// strError is cleared first, so the wait can tell when this submit has set it.
		BaseDao.strError = null;
		click(recharge, R.id.nextBtn);
		// the submit task has ended (its answer, message 105, is queued) once the pool is idle
		TestSupport.waitFor(() -> BaseDao.strError != null && ((ThreadPoolExecutor) MyActivity.threadPool).getActiveCount() == 0);
		// Runs the queued answer on the main looper so its effect can be checked now.
		TestSupport.idle();
		// An empty amount must not get as far as the confirm dialog.
		assertNull("no order for an empty amount", ShadowAlertDialog.getLatestAlertDialog());

		((EditText) recharge.findViewById(R.id.priceEt)).setText("100");
		click(recharge, R.id.zhifubaoRl);
		click(recharge, R.id.nextBtn);
		AlertDialog dialog = TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("确认要支付此订单？", shadowOf(dialog).getMessage().toString());
		// Reads unpaid recharges (finish flag "0") straight from the DAO, without going through a
		// screen.
		FinishedListRequest toPay = new FinishedListRequest();
		toPay.setPage(1);
		toPay.setFinishFlag("0");
		// The count is taken before the dialog is answered. The new recharge order is already
		// created on the server at this point.
		assertEquals("the seeded unpaid one and the new one", 2, RechargeDao.getRechargeList(toPay).getTotal());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The PayTask stub's default cancelled answer shows as a payment failure.
		waitToast("支付失败");
	}

	@Test
	public void recordTabsAndUnpaidRowOpensQuickRecharge() throws Exception {
		RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
		// All four records show, and the tabs below split them three completed and one
		// uncompleted.
		TestSupport.waitFor(() -> count(records.findViewById(R.id.recordList)) == 4);
		click(records, R.id.completedBtn);
		TestSupport.waitFor(() -> count(records.findViewById(R.id.recordList)) == 3);
		click(records, R.id.uncompleteBtn);
		TestSupport.waitFor(() -> count(records.findViewById(R.id.recordList)) == 1);

		OrderInfo unpaid = (OrderInfo) TestSupport.rows(records.findViewById(R.id.recordList)).getItem(0);
		ListView listView = ((PullDownView) records.findViewById(R.id.recordList)).getListView();
		// List position 1 is paired with adapter item 0 read above. The asserted order number ties
		// the two together.
		listView.performItemClick(null, 1, 0);
		Intent intent = shadowOf(records).getNextStartedActivity();
		assertEquals("rechargeRecord", intent.getStringExtra("enter"));
		// endsWith allows the orderId extra to carry more than the bare order number.
		assertTrue(intent.getStringExtra("orderId").endsWith(unpaid.getOrderNo()));
		// The price comes from the seeded unpaid record.
		assertEquals("300.00", intent.getStringExtra("price"));

		QuickRechargeActivity pay = Robolectric.buildActivity(QuickRechargeActivity.class, intent).setup().get();
		assertEquals(intent.getStringExtra("orderId"), text(pay, R.id.orderIdTx));
		click(pay, R.id.nextBtn);
		AlertDialog dialog = TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("确认要支付此订单？", shadowOf(dialog).getMessage().toString());

		// WeChat, the default: the server's prepay answer for that order goes into the PayReq
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// This PayReq object is taken once. The activity must fill this same instance, or the wait
		// below never ends.
		PayReq req = TestSupport.field(pay, "payRequest");
		TestSupport.waitFor(() -> req.prepayId);
		// Compares the server's prepay answer, kept in rechargeParams, field by field with the
		// request built from it.
		OrderRequest answer = TestSupport.field(pay, "rechargeParams");
		assertEquals(answer.getPrepayId(), req.prepayId);
		assertEquals(answer.getTimeStamp(), req.timeStamp);
		assertNotEquals(req.nonceStr, req.timeStamp);
		assertEquals(TestSupport.field(answer, "sign"), req.sign);
	}
}
