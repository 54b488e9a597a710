/*
 * Fills the success screen once in onCreate from intent extras; both buttons finish this screen,
 * and the detail button first opens the order with the stored orderId.
 */
package com.talredex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.base.MyActivity;

/**
 * Shown after an order is paid: its summary from the extras PaymentHandler gives (orderId, title,
 * num, name, phone, price, and date or begin/end). The detail button opens the order.
 */
public class PaymentSuccessActivity extends MyActivity {

	/**
	 * Kept in a field because onClick needs it after onCreate.
	 */
	String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_success);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		String date = intent.getStringExtra("date");
		// Without a date extra the begin and end extras form a range; missing ones show as "null".
		if (date == null) {
			date = intent.getStringExtra("begin") + " 至 " + intent.getStringExtra("end");
		}
		((TextView) findViewById(R.id.successId)).setText(orderId);
		((TextView) findViewById(R.id.titleTx)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.numTx)).setText(intent.getStringExtra("num"));
		((TextView) findViewById(R.id.nameTx)).setText(intent.getStringExtra("name"));
		((TextView) findViewById(R.id.phoneTx)).setText(intent.getStringExtra("phone"));
		((TextView) findViewById(R.id.priceTx)).setText("￥" + intent.getStringExtra("price"));
		((TextView) findViewById(R.id.dateTx)).setText(date);
		findViewById(R.id.detailBtn).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detailBtn:
			// OrderDetailActivity gets the id under the key "id"; finishing here keeps the success
			// screen off the back stack, so back from the detail skips it.
			startActivity(new Intent(this, OrderDetailActivity.class).putExtra("id", orderId));
			finish();
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
}
