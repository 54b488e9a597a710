/*
 * Shows one order's details and the actions allowed on it. onCreate binds some forty views, puts
 * the order number from the "id" extra into a fresh OrderDetail, and queues loadTask on threadPool
 * when a network is connected. Cancel and confirm queue cancelTask or deleteTask behind the same
 * check. Refund opens the refund screen with the order number, and pay copies the shown fields
 * into a bundle for the payment screen and then closes this one. Call dials a fixed number and
 * back finishes. resizeListView sizes a list to fit all its rows.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talredex.adapter.OrderLogAdapter;
import com.talredex.adapter.FareAdapter;
import com.talredex.adapter.NameAmountAdapter;
import com.talredex.adapter.PriceAdapter;
import com.talredex.base.MyActivity;
import com.talredex.model.OrderDetail;

import java.util.List;

public class OrderDetailActivity extends MyActivity {
	ImageView backButton;
	TextView contentText, footerText, hintText, tipText;
	ScrollView scrollView;
	Button cancelButton, confirmButton, refundButton, payButton, callButton;

	LinearLayout infoLayout;
	RelativeLayout bottomLayout, actionLayout;
	View divider;
	TextView statusLabel, statusText, orderIdText, typeLabel,
			typeText, numText, nameText, phoneText,
			titleText, dateText,
			contactLabel, contactText, beginText, beginLabel, endText,
			endLabel, priceText, totalText, remarkText,
			remarkLabel, couponText, couponLabel, refundText, refundLabel,
			payTimeText, createTimeText, updateTimeText,
			endTimeText, quantityText, refundTimeText, numLabel, titleLabel;
	/**
	 * These lists sit inside scrollView; resizeListView can give each one a fixed height that fits
	 * every row.
	 */
	ListView feeList, ticketList, passengerList, extraList;
	LinearLayout feeLayout, ticketLayout, passengerLayout;

	String orderNo;
	/**
	 * The pay handler calls orderTypeModel.getPayTime(), so this field must be non-null by the
	 * time the pay button can be tapped.
	 */
	OrderDetail orderDetailModel, orderTypeModel, orderExtraModel;
	OrderLogAdapter orderAdapter;
	PriceAdapter feeAdapter;
	FareAdapter ticketAdapter;
	NameAmountAdapter passengerAdapter;
	List itemList;

	boolean loaded;

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new OrderDetailHandler(this);

	Runnable loadTask = new OrderDetailLoadTask(this),
			deleteTask = new DeleteOrderTask(this),
			cancelTask = new CancelOrderTask(this);

	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scl_order_detail);
		backButton = (ImageView) findViewById(R.id.img_title_back);
		contentText = (TextView) findViewById(R.id.txt_bottom_content);
		footerText = (TextView) findViewById(R.id.txt_bottom_footer);
		hintText = (TextView) findViewById(R.id.txt_bottom_hint);
		tipText = (TextView) findViewById(R.id.txt_bottom_tip);

		cancelButton = (Button) findViewById(R.id.btn_action_cancel);
		confirmButton = (Button) findViewById(R.id.btn_action_confirm);
		refundButton = (Button) findViewById(R.id.btn_action_refund);
		payButton = (Button) findViewById(R.id.btn_action_pay);
		callButton = (Button) findViewById(R.id.btn_action_call);

		infoLayout = (LinearLayout) findViewById(R.id.rly_order_content);
		bottomLayout = (RelativeLayout) findViewById(R.id.rly_order_bottom);
		actionLayout = (RelativeLayout) findViewById(R.id.rly_battom_action);
		divider = (View) findViewById(R.id.btn_action_divider);

		statusLabel = (TextView) findViewById(R.id.txt_order_label);
		statusText = (TextView) findViewById(R.id.txt_order_status);
		orderIdText = (TextView) findViewById(R.id.txt_detail_order_id);
		typeLabel = (TextView) findViewById(R.id.txt_detail_type_label);
		typeText = (TextView) findViewById(R.id.txt_detail_type);
		numText = (TextView) findViewById(R.id.txt_detail_ticket_num);
		nameText = (TextView) findViewById(R.id.txt_detail_name);
		phoneText = (TextView) findViewById(R.id.txt_detail_phone);
		titleText = (TextView) findViewById(R.id.txt_detail_title);
		dateText = (TextView) findViewById(R.id.txt_detail_ticket_date);
		contactLabel = (TextView) findViewById(R.id.txt_detail_contact_label);
		contactText = (TextView) findViewById(R.id.txt_detail_contact);
		beginLabel = (TextView) findViewById(R.id.txt_detail_begin_date_label);
		beginText = (TextView) findViewById(R.id.txt_detail_begin_date);
		endLabel = (TextView) findViewById(R.id.txt_detail_end_date_label);
		endText = (TextView) findViewById(R.id.txt_detail_end_date);
		priceText = (TextView) findViewById(R.id.txt_detail_ticket_price);
		totalText = (TextView) findViewById(R.id.txt_detail_ticket_total);
		remarkLabel = (TextView) findViewById(R.id.txt_detail_remark_label);
		remarkText = (TextView) findViewById(R.id.txt_detail_remark);
		couponLabel = (TextView) findViewById(R.id.txt_detail_pay_from_label);
		couponText = (TextView) findViewById(R.id.txt_detail_pay_from);
		refundLabel = (TextView) findViewById(R.id.txt_detail_refund_label);
		refundText = (TextView) findViewById(R.id.txt_detail_refund);
		payTimeText = (TextView) findViewById(R.id.txt_detail_pay_time);
		createTimeText = (TextView) findViewById(R.id.txt_detail_create_time);
		updateTimeText = (TextView) findViewById(R.id.txt_detail_update_time);
		endTimeText = (TextView) findViewById(R.id.txt_detail_end_time);
		quantityText = (TextView) findViewById(R.id.txt_detail_quantity);
		refundTimeText = (TextView) findViewById(R.id.txt_detail_refund_time);
		numLabel = (TextView) findViewById(R.id.txt_detail_num_label);
		titleLabel = (TextView) findViewById(R.id.txt_detail_title_label);

		feeList = (ListView) findViewById(R.id.ltv_ticket_total);
		ticketList = (ListView) findViewById(R.id.ltv_ticket_amount);
		passengerList = (ListView) findViewById(R.id.ltv_ticket_users);
		extraList = (ListView) findViewById(R.id.ltv_detail_extra);

		feeLayout = (LinearLayout) findViewById(R.id.rly_ticket_total);
		ticketLayout = (LinearLayout) findViewById(R.id.rly_ticket_amount);
		passengerLayout = (LinearLayout) findViewById(R.id.rly_ticket_users);

		scrollView.smoothScrollTo(0, 20);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void initData() {
		// getStringExtra yields null if the starting intent has no "id" extra; the same value is
		// passed on as the refund screen's "id".
		orderNo = getIntent().getStringExtra("id");

		orderDetailModel = new OrderDetail();
		orderDetailModel.setOrderId(orderNo);

		// When offline only the toast appears, and the model keeps just the order number.
		if (isNetworkConnected(this))
			threadPool.execute(loadTask);
		else
			toastMessageNoNet(this);
	}

	/**
	 * Sums the measured height of every row plus the dividers between them and sets that as the
	 * list's height. Example: three rows of 40 px with a 1 px divider give 120 + 1 × 2 = 122 px.
	 */
	public void resizeListView(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		// A list without an adapter keeps its current height.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// Each row is built fresh from the adapter, with no recycled view, only so it can be
			// measured.
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes unspecified measure specs, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	public void onClick(View view) {
		// The base class handles the click first; the switch below then handles this screen's own
		// buttons.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_action_cancel: {
			if (isNetworkConnected(this))
				threadPool.execute(cancelTask);
			else
				toastMessageNoNet(this);
			break;
		}
		// The confirm button queues deleteTask, behind the same network check as cancel.
		case R.id.btn_action_confirm: {
			if (isNetworkConnected(this))
				threadPool.execute(deleteTask);
			else
				toastMessageNoNet(this);
			break;
		}
		case R.id.btn_action_refund: {
			Intent intent = new Intent(this, ApplyRefundActivity.class);
			intent.putExtra("id", orderNo);
			startActivity(intent);
			break;
		}
		case R.id.btn_action_pay: {
			Intent intent = new Intent(this, OrderPaymentActivity.class);
			Bundle bundle = new Bundle();
			// The value of getPayTime() chooses the order kind: "1" ticket, "2" hotel, "3" tour.
			// Any other value leaves "type" out of the bundle.
			if (orderTypeModel.getPayTime().equals("1")) {
				bundle.putString("type", "ticket");
			} else if (orderTypeModel.getPayTime().equals("2")) {
				bundle.putString("type", "hotel");
			} else if (orderTypeModel.getPayTime().equals("3")) {
				bundle.putString("type", "tour");
			}
			// Ticket and tour orders send a single "date", while hotel orders send "begin" and
			// "end" instead, so the bundle carries only the date keys for its kind.
			if (orderTypeModel.getPayTime().equals("1")
					|| orderTypeModel.getPayTime().equals("3")) {
				bundle.putString("date", dateText.getText().toString());
			} else if (orderTypeModel.getPayTime().equals("2")) {
				bundle.putString("begin", beginText.getText().toString());
				bundle.putString("end", endText.getText().toString());
			}
			// Every value is read from the displayed TextViews, so it is whatever the load step
			// last wrote there.
			bundle.putString("orderId", orderIdText.getText().toString());
			bundle.putString("num", numText.getText().toString());
			// Spaces are stripped from name and phone, so a shown "a b c" becomes "abc".
			bundle.putString("name", nameText.getText().toString()
					.replaceAll(" ", ""));
			bundle.putString("phone", phoneText.getText().toString()
					.replaceAll(" ", ""));
			bundle.putString("title", titleText.getText().toString());
			bundle.putString("price", priceText.getText().toString());
			bundle.putString("enter", "queryOrder");
			intent.putExtras(bundle);
			startActivity(intent);
			// This detail screen closes once the payment screen is started.
			finish();
			break;
		}
		case R.id.btn_action_call: {
			// ACTION_CALL places the call directly, without the dialer's confirmation step, which
			// Android allows only with the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + "0000-00000000"));
			startActivity(intent);
			break;
		}
		case R.id.img_title_back: {
			finishActivity();
			break;
		}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		// initViews runs before initData so every view exists before loadTask is queued.
		initViews();
		initData();
	}
}
