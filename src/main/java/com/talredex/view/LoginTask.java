/*
 * Runs the request chosen by loginInfo's request type on a pool thread, stores the outcome in
 * activity.succeeded and sends that same type to the handler.
 */
package com.talredex.view;

import com.talredex.dao.CommonDao;

class LoginTask implements Runnable {
	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			switch (activity.loginInfo.getRequestType()) {
			case 100:
				activity.succeeded = CommonDao.fetchBestServer();// 请求服务器
				break;
			case 101:
				if (!activity.succeeded) {
					CommonDao.fetchBestServer();
					activity.succeeded = false;
				}
				activity.succeeded = CommonDao.fetchToken(activity.loginInfo);// 请求登录
				break;
			}
		} catch (Exception e) {
			// Any exception counts as failure, so the handler still gets its message and shows an
			// error.
			e.printStackTrace();
			activity.succeeded = false;
		}
		activity.handler.sendEmptyMessage(activity.loginInfo.getRequestType());
	}
}
