/*
 * Background task that fetches the order detail into refundInfo, then always signals uiHandler
 * with code 100, even when the fetch throws and refundInfo keeps its earlier value.
 */
package com.talredex.view;

import com.talredex.dao.OrderDao;

class ApplyRefundLoader implements Runnable {
	final ApplyRefundActivity activity;

	ApplyRefundLoader(ApplyRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.refundInfo = OrderDao.getOrderDetail(activity.orderDetail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.uiHandler.sendEmptyMessage(100);
	}
}
