/*
 * Main-thread handler for the first-show screen: on message 1 it stops location updates, opens the
 * login screen and finishes itself, ignoring every other code.
 */
package com.talredex.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class FirstShowHandler extends Handler {
	final FirstShowActivity activity;

	FirstShowHandler(FirstShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.locationClient.stop();
			activity.startActivity(new Intent(activity, LoginActivity.class));// 跳转登陆界面
			activity.finish();
		}
		super.handleMessage(msg);
	}
}
