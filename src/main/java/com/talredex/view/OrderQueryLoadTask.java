/*
 * Fetches one page of orders for the current orderParams on a worker thread and notifies the
 * activity's handler, using code 105 when the static isMore flag is set and 100 otherwise.
 */
package com.talredex.view;

import com.talredex.dao.OrderDao;

class OrderQueryLoadTask implements Runnable {

	/** 活动对象. */
	final QueryOrderActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param queryOrderActivity 主活动
	 */
	OrderQueryLoadTask(final QueryOrderActivity queryOrderActivity) {
		activity = queryOrderActivity;
	}

	@Override
	public void run() {
		// Cleared before the call so a thrown exception leaves null, which the handler reports as
		// an error instead of reusing the previous page.
		activity.pendingParams = null;
		try {
			activity.pendingParams = OrderDao.getOrderList(activity.orderParams);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (QueryOrderActivity.isMore) {
			activity.handler.sendEmptyMessage(105);
		} else {
			activity.handler.sendEmptyMessage(100);
		}
	}

}
