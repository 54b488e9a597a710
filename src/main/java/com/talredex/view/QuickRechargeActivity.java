/*
 * Lets the merchant top up a balance or pay an existing recharge order, choosing WeChat or Alipay.
 * `initData` reads the `enter` extra, shapes the screen for that mode, creates the WeChat API and
 * starts `loadTask` to fetch the balance. The next button either starts `submitTask` to create a
 * new order, or sends message 105 straight to `handler` with the order id from the intent. The
 * handler, the tasks and this activity share `orderId`, `payType`, `rechargeParams` and
 * `payRequest`.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.base.MyActivity;
import com.talredex.model.MerchantInfo;
import com.talredex.model.OrderRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


/**
 * The quick-recharge tab: the balance, an amount and a way to pay (WeChat or Alipay). With enter
 * "rechargeRecord" it pays an existing recharge order (extras "orderId" and "price") instead.
 */
public class QuickRechargeActivity extends MyActivity {
	ImageView backButton;
	TextView balanceText;
	EditText amountInput;
	RelativeLayout orderIdLayout, weixinLayout, zhifubaoLayout;
	TextView orderIdText;
	ImageView weixinCheck, zhifubaoCheck;
	Button nextButton;

	MerchantInfo orderInfo;
	OrderRequest rechargeParams;
	OrderRequest backupParams;
	String orderId;
	/**
	 * Starts as "weixin"; the two pay rows switch it between "weixin" and "zhifubao".
	 */
	String payType = "weixin";
	/**
	 * "quickRecharge" when no `enter` extra was given. `onClick` and `onKeyDown` read it, so
	 * `initData` must run before any click.
	 */
	String enterType;
	String signString;

	PayReq payRequest = new PayReq();
	IWXAPI wxApi;

	/**
	 * Built on this activity, so answers from the background tasks land on the main thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new QuickRechargeHandler(this);

	Runnable loadTask = new BalanceLoadTask(this);
	Runnable submitTask = new RechargeSubmitTask(this);
	Runnable payTask = new WechatOrderLoader(this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		balanceText = (TextView) findViewById(R.id.moneyTx);
		amountInput = (EditText) findViewById(R.id.priceEt);
		orderIdLayout = (RelativeLayout) findViewById(R.id.orderIdRl);
		orderIdText = (TextView) findViewById(R.id.orderIdTx);
		weixinLayout = (RelativeLayout) findViewById(R.id.weixinRl);
		zhifubaoLayout = (RelativeLayout) findViewById(R.id.zhifubaoRl);
		weixinCheck = (ImageView) findViewById(R.id.weixinImg);
		zhifubaoCheck = (ImageView) findViewById(R.id.zhifubaoImg);
		nextButton = (Button) findViewById(R.id.nextBtn);

		backButton.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		zhifubaoLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	private void initData() {
		enterType = getIntent().getStringExtra("enter");
		if (enterType == null) {
			enterType = "quickRecharge";
		}
		if (enterType.equals("quickRecharge")) {
			// As a tab there is nothing to go back to, and there is no existing order, so the back
			// arrow and the order-id row are hidden.
			backButton.setVisibility(View.GONE);
			orderIdLayout.setVisibility(View.GONE);
		} else {
			orderIdText.setText(getIntent().getStringExtra("orderId"));
			amountInput.setText(getIntent().getStringExtra("price"));
			// The amount comes from the existing order and is locked against editing.
			amountInput.setEnabled(false);
		}
		showPayType();

		// Created with a null app id.
		wxApi = WXAPIFactory.createWXAPI(this, null);

		// Without a network the balance is simply not loaded; only a toast tells the user.
		if (isNetworkConnected(this)) {
			threadPool.execute(loadTask);
		} else {
			toastMessageNoNet(this);
		}
	}

	private void showPayType() {
		weixinCheck.setImageResource(payType.equals("weixin") ? R.drawable.recharge_check_on : R.drawable.recharge_check_off);
		// Exactly one of the two check images is on, because `payType` holds one of the two
		// values.
		zhifubaoCheck.setImageResource(payType.equals("zhifubao") ? R.drawable.recharge_check_on : R.drawable.recharge_check_off);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finishActivity();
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
			if (enterType.equals("quickRecharge")) {
				// A new recharge order; the server answers with its id (message 105).
				orderId = null;
				// A new, empty request each time, so nothing from an earlier submit is carried
				// over.
				rechargeParams = new OrderRequest();
				if (isNetworkConnected(this)) {
					threadPool.execute(submitTask);
				} else {
					toastMessageNoNet(this);
				}
			} else {
				// The order exists already: go straight to the confirm dialog.
				orderId = getIntent().getStringExtra("orderId");
				// Reuses the message the submit path ends with, so both modes reach the same
				// confirm step.
				handler.sendEmptyMessage(105);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_recharge);
		initViews();
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// Only the tab mode defers to `handleBackKey`. An order opened from the records screen
			// just closes, and the event is consumed.
			if (enterType.equals("quickRecharge")) {
				return handleBackKey();
			}
			finishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
