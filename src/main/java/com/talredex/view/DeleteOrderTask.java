/*
 * Background job that deletes the order numbered orderNo through OrderDao, stores the result in
 * activity.loaded and always posts message 101, so after an exception loaded keeps its earlier
 * value.
 */
package com.talredex.view;

import com.talredex.dao.OrderDao;
import com.talredex.model.OrderDetail;

class DeleteOrderTask implements Runnable {
	final OrderDetailActivity activity;

	DeleteOrderTask(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.orderExtraModel = new OrderDetail();
		activity.orderExtraModel.setOrderId(activity.orderNo);
		try {
			activity.loaded = OrderDao
					.deleteOrder(activity.orderExtraModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.messageHandler.sendEmptyMessage(101);
	}
}
