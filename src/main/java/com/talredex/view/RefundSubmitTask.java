/*
 * Sends a refund request on a worker thread, building an OrderDetail from the activity's order id,
 * chosen reason and typed description, storing the DAO result in refunded, and always posting code
 * 101 to uiHandler.
 */
package com.talredex.view;

import com.talredex.dao.OrderDao;
import com.talredex.model.OrderDetail;

class RefundSubmitTask implements Runnable {

	/** 活动对象. */
	final ApplyRefundActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param applyRefundActivity 主活动
	 */
	RefundSubmitTask(final ApplyRefundActivity applyRefundActivity) {
		activity = applyRefundActivity;
	}

	@Override
	public void run() {
		activity.refundResult = new OrderDetail();
		activity.refundResult.setOrderId(activity.orderId);
		// The reason is coded as a string: the one label compared here maps to "1", and any other
		// selection to "2".
		if (activity.selectedReason.getText().equals("\u884c\u7a0b\u53d8\u66f4")) {
			activity.reasonText = "1";
		} else {
			activity.reasonText = "2";
		}
		activity.refundResult.setReason(activity.reasonText);
		activity.refundResult.setText(activity.descriptionInput.getText().toString());
		try {
			activity.refunded = OrderDao.refundOrder(activity.refundResult);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		activity.uiHandler.sendEmptyMessage(101);
	}

}
