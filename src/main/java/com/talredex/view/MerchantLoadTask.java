/*
 * Pool task that loads the shop info into merchantModel and always sends message 100; on failure
 * merchantModel keeps its earlier value.
 */
package com.talredex.view;

import com.talredex.dao.ShopDao;

class MerchantLoadTask implements Runnable {
	final MerchantCenterActivity activity;

	MerchantLoadTask(MerchantCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.merchantModel = ShopDao.getShopInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.messageHandler.sendEmptyMessage(100);
	}
}
