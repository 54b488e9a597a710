/*
 * Pool task that calls the logout, stores its result in loggedOut, then always sends message 103
 * so the handler can react.
 */
package com.talredex.view;

import com.talredex.dao.ShopDao;

class MerchantLogoutTask implements Runnable {
	final MerchantCenterActivity activity;

	MerchantLogoutTask(MerchantCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.loggedOut = ShopDao.logout();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.messageHandler.sendEmptyMessage(103);
	}
}
