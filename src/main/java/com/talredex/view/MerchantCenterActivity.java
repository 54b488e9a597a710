/*
 * Binds a merchant profile screen and starts loading it. onCreate binds the avatar, eight text
 * fields and two buttons. Then loadData sends loadTask to threadPool if a network is connected,
 * and otherwise shows the no-network toast. The recharge button opens the recharge record screen,
 * and the other button starts logoutTask.
 */
package com.talredex.view;

import com.talredex.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.balibrary.view.custom.RoundImageView;
import com.talredex.base.MyActivity;
import com.talredex.model.MerchantInfo;

/**
 * Merchant profile screen. Loading and the logout run on threadPool rather than the UI
 * thread, and each task is built with this activity.
 */
public class MerchantCenterActivity extends MyActivity {
	RoundImageView avatarImage;
	TextView nameText, phoneText, shopText, addressText, levelText, scoreText,
			balanceText, incomeText;
	Button logoutButton, rechargeButton;

	MerchantInfo merchantModel;

	boolean loggedOut;
	Runnable loadTask = new MerchantLoadTask(this),
			logoutTask = new MerchantLogoutTask(this);

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new MerchantHandler(this);

	private void initViews() {
		avatarImage = (RoundImageView) findViewById(R.id.iav_merchant_avatar);

		nameText = (TextView) findViewById(R.id.txt_merchant_name);
		phoneText = (TextView) findViewById(R.id.txt_merchant_phone);
		shopText = (TextView) findViewById(R.id.txt_merchant_shop);
		addressText = (TextView) findViewById(R.id.txt_merchant_address);
		levelText = (TextView) findViewById(R.id.txt_merchant_level);
		scoreText = (TextView) findViewById(R.id.txt_merchant_score);
		balanceText = (TextView) findViewById(R.id.txt_merchant_balance);
		incomeText = (TextView) findViewById(R.id.txt_merchant_income);

		rechargeButton = (Button) findViewById(R.id.btn_recharge_record);

		logoutButton = (Button) findViewById(R.id.btn_withdraw_record);

		rechargeButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	private void loadData() {
		// The connection is checked before each submission, so when offline nothing reaches
		// threadPool and the fields stay as initViews left them.
		if (isNetworkConnected(this))
			threadPool.execute(loadTask);
		else
			toastMessageNoNet(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_recharge_record: {
			strActivity(this, RechargeRecordActivity.class);
			break;
		}
		case R.id.btn_withdraw_record: {
			// This button runs logoutTask instead of opening a screen, with the same network
			// check as loading.
			if (isNetworkConnected(this))
				threadPool.execute(logoutTask);
			else
				toastMessageNoNet(this);
			break;
		}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant);

		// initViews runs before loadData so every view field is set before any task is queued.
		initViews();
		loadData();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Held-key repeats skip handleBackKey and fall through to the default key handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return handleBackKey();
		}
		return super.onKeyDown(keyCode, event);
	}
}
