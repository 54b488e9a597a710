/*
 * Pool task that fetches the detail for orderDetailModel into orderTypeModel, then always sends
 * message 100 to messageHandler, even after an exception.
 */
package com.talredex.view;

import com.talredex.dao.OrderDao;

class OrderDetailLoadTask implements Runnable {
	final OrderDetailActivity activity;

	OrderDetailLoadTask(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.orderTypeModel = OrderDao
					.getOrderDetail(activity.orderDetailModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.messageHandler.sendEmptyMessage(100);
	}
}
