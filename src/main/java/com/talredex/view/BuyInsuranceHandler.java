/*
 * Builds the insurance list adapter on the UI thread when the loader posts code 100. If loading
 * left the list null, it shows an error toast instead.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.talredex.adapter.InsuranceAdapter;

class BuyInsuranceHandler extends Handler {
	final BuyInsuranceActivity activity;

	BuyInsuranceHandler(BuyInsuranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Dismissed for every message, so the progress dialog never stays up.
		activity.progressDialog.dismiss();
		
		if(msg.what == 100) {
			if(activity.insuranceList != null) {
				// 集合不为空才能创建适配器
				activity.insuranceAdapter = new InsuranceAdapter(activity.insuranceList, activity);
				activity.listView2.setAdapter(activity.insuranceAdapter);
			} else {
				activity.toastMessageError(activity);
			}
		}
		
	}
}
