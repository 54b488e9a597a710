/*
 * Reads the order data from intent extras in onCreate, then either creates the order through
 * OrderLoadTask or takes an existing order id, and lets the user choose a pay type before paying.
 * State lives in package-access fields that the handler and task objects built from this activity
 * read and write: orderRequest names the order to pay, paid and wepayData hold the answers, and
 * mHandler receives the messages the tasks post, such as 101 from BalancePayTask. initViews must
 * run before the text and showPayType calls, as onCreate orders it.
 */
package com.talredex.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.base.MyActivity;
import com.talredex.model.InsuranceOrder;
import com.talredex.model.OrderRequest;
import com.talredex.model.HotelRoom;
import com.talredex.model.ServiceOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;



/**
 * Pays an order. Entered from the confirm screen ("enter" = "confirmOrder"), it first creates the
 * order on the server (OrderLoadTask); entered from an unpaid order's detail ("queryOrder"), it
 * pays that order. The user picks balance ("yue"), WeChat ("weixin") or Alipay ("zhifubao"), and
 * the pay button asks for confirmation, then PayChoiceListener pays the chosen way.
 */
public class OrderPaymentActivity extends MyActivity {

	@SuppressLint("HandlerLeak")
	Handler mHandler = new PaymentHandler(this);
	/**
	 * Both tasks are built once per activity, each holding this activity; submitTask is the
	 * BalancePayTask.
	 */
	Runnable payTask = new PrepayTask(this);
	Runnable submitTask = new BalancePayTask(this);

	String type;
	String enter;
	int orderNum;
	String goodsId, ticketId, personNum, contactName, contactPhone, title, price, subject;
	String date, beginDate, endDate;
	/**
	 * Balance is preselected; showPayType in onCreate marks it.
	 */
	String payType = "yue";

	ServiceOrder ticketOrder;
	HotelRoom hotelOrder;
	InsuranceOrder tourOrder;

	/** Order id sent to the pay calls, and the WeChat prepay answer. */
	OrderRequest orderRequest;
	OrderRequest wepayData;
	/**
	 * Set by BalancePayTask before it posts 101; if that call throws, the earlier value stays.
	 */
	boolean paid;

	PayReq payReq;
	IWXAPI wxApi;

	TextView orderIdView, titleView, priceView, dateView;
	ImageView yueImg, weixinImg, zhifubaoImg;

	private void initViews() {
		orderIdView = (TextView) findViewById(R.id.successId);
		titleView = (TextView) findViewById(R.id.titleTx);
		priceView = (TextView) findViewById(R.id.priceTx);
		dateView = (TextView) findViewById(R.id.dateTx);
		yueImg = (ImageView) findViewById(R.id.yueImg);
		weixinImg = (ImageView) findViewById(R.id.weixinImg);
		zhifubaoImg = (ImageView) findViewById(R.id.zhifubaoImg);
		findViewById(R.id.yueRl).setOnClickListener(this);
		findViewById(R.id.weixinRl).setOnClickListener(this);
		findViewById(R.id.zhifubaoRl).setOnClickListener(this);
		findViewById(R.id.nextBtn).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when no extras were passed, so this screen must always be started
		// with them.
		type = extras.getString("type");
		enter = extras.getString("enter");
		goodsId = extras.getString("gid");
		ticketId = extras.getString("tid");
		personNum = extras.getString("num");
		contactName = extras.getString("name");
		contactPhone = extras.getString("phone");
		title = extras.getString("title");
		price = extras.getString("price");
		date = extras.getString("date");
		beginDate = extras.getString("begin");
		endDate = extras.getString("end");
		// E.g. title "Twin room" and num "2" give "Twin room x2"; a missing value shows as "null".
		subject = title + " x" + personNum;
	}

	/** Builds the order of the confirm screen and has the server create it. */
	private void createOrder() {
		Bundle extras = getIntent().getExtras();
		// type picks which order model is filled; any other type leaves all three null, yet the
		// load task still runs.
		if ("ticket".equals(type)) {
			ticketOrder = new ServiceOrder();
			ticketOrder.setGid(goodsId);
			ticketOrder.setTid(ticketId);
			ticketOrder.setNum(personNum);
			ticketOrder.setName(contactName);
			ticketOrder.setPhone(contactPhone);
			ticketOrder.setDate(date);
		} else if ("hotel".equals(type)) {
			hotelOrder = new HotelRoom();
			hotelOrder.setGoodsId(goodsId);
			hotelOrder.setTemplateId(ticketId);
			hotelOrder.setNum(personNum);
			hotelOrder.setName(contactName);
			hotelOrder.setPhone(contactPhone);
			hotelOrder.setBegin(beginDate);
			hotelOrder.setEnd(endDate);
		} else if ("tour".equals(type)) {
			tourOrder = new InsuranceOrder();
			tourOrder.setGid(goodsId);
			tourOrder.setTid(ticketId);
			tourOrder.setNum(personNum);
			tourOrder.setName(contactName);
			tourOrder.setPhone(contactPhone);
			tourOrder.setDate(date);
			tourOrder.setNumc(extras.getString("numc"));
			tourOrder.setNumd(extras.getString("numd"));
			tourOrder.setInsurance(extras.getString("insuranceId"));
			tourOrder.setInsuranceData(extras.getString("insurancedata"));
		}
		// Without a network the user only gets a toast and no order is created.
		if (isNetworkConnected(this)) {
			threadPool.execute(new OrderLoadTask(this));
		} else {
			toastMessageNoNet(this);
		}
	}

	private void showPayType() {
		// Exactly one check image is visible, the one for payType.
		yueImg.setVisibility("yue".equals(payType) ? View.VISIBLE : View.INVISIBLE);
		weixinImg.setVisibility("weixin".equals(payType) ? View.VISIBLE : View.INVISIBLE);
		zhifubaoImg.setVisibility("zhifubao".equals(payType) ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.yueRl:
			payType = "yue";
			showPayType();
			break;
		case R.id.weixinRl:
			payType = "weixin";
			showPayType();
			break;
		case R.id.zhifubaoRl:
			payType = "zhifubao";
			showPayType();
			break;
		case R.id.nextBtn:
			// Paying always passes through this confirmation; PayChoiceListener runs only on 确认.
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确认要支付此订单？")
					.setPositiveButton("确认", new PayChoiceListener(this))
					.setNegativeButton("取消", new PayCancelListener(this)).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_payment);
		initViews();
		readExtras();
		payReq = new PayReq();
		wxApi = WXAPIFactory.createWXAPI(this, null);
		titleView.setText(title);
		priceView.setText("￥" + price);
		// A single date wins; otherwise the begin-end range is shown.
		dateView.setText(date != null ? date : beginDate + " 至 " + endDate);
		showPayType();
		if ("queryOrder".equals(enter)) {
			// The order detail shows the id as yyyyMMdd + number.
			String orderId = getIntent().getStringExtra("orderId");
			// E.g. an id of eight date digits followed by "57" gives orderNum 57; an id shorter
			// than eight characters or with a non-digit tail throws.
			orderNum = Integer.parseInt(orderId.substring(8));
			orderIdView.setText(orderId);
		} else {
			createOrder();
		}
	}
}
