/*
 * Loads shop info into the recharge activity's orderInfo on a worker thread, then always posts
 * code 100 to its handler, even when the load threw and orderInfo kept its earlier value.
 */
package com.talredex.view;

import com.talredex.dao.ShopDao;

class BalanceLoadTask implements Runnable {
	/** 活动对象. */
	final QuickRechargeActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param quickRechargeActivity 主活动对象
	 */
	BalanceLoadTask(final QuickRechargeActivity quickRechargeActivity) {
		activity = quickRechargeActivity;
	}

	@Override
	public void run() {
		try {
			activity.orderInfo = ShopDao.getShopInfo();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(100);
	}

}
