/*
 * Handles login-flow results on the main thread after LoginTask has set activity.succeeded; the
 * message code is the request type. The loading dialog is dismissed first for every message,
 * including unknown codes.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.base.balibrary.base.BaseApplication;
import com.talredex.base.MyApplication;
import com.talredex.view.custom.LoadingDialogUtil;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoadingDialogUtil.dismiss();
		switch (msg.what) {
		case 100:
			if (activity.succeeded) {
				BaseApplication.logMessage("绑定成功");
				// Code 100 reports the server lookup; on success the flow moves on to the update
				// check.
				activity.checkUpdate();
			} else {
				activity.toastMessageError(activity);
			}
			break;
		case 101:
			if (activity.succeeded) {
				// An "@" in the user name clears the static isMaster flag; any other name sets it.
				if (activity.loginInfo.getUser().contains("@")) {
					LoginActivity.isMaster = false;
				} else {
					LoginActivity.isMaster = true;
				}
				// User name, password and the remember choice are committed synchronously before
				// the screen changes.
				MyApplication.mSharePre
						.edit()
						.putString("username", activity.loginInfo.getUser())
						.putString("password", activity.loginInfo.getPassword())
						.putBoolean("savePassword", activity.rememberPassword)
						.commit();
				activity.locationClient.stop();// 停止定位服务
				activity.strActivity(activity, MainActivity.class,
						true, false);// 跳转界面
			} else {
				activity.toastMessageError(activity);
			}
			break;
		default:
			break;
		}
	}
}
