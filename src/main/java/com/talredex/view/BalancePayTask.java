/*
 * Background job that pays activity.orderRequest from the balance, stores the result in
 * activity.paid and always posts message 101, even after an exception, when paid is left as it
 * was.
 */
package com.talredex.view;

import com.talredex.dao.PayDao;

class BalancePayTask implements Runnable {

	/** 活动对象. */
	final OrderPaymentActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param orderPaymentActivity 主活动
	 */
	BalancePayTask(final OrderPaymentActivity orderPaymentActivity) {
		activity = orderPaymentActivity;
	}

	@Override
	public void run() {
		try {
			activity.paid = PayDao.payByMoney(activity.orderRequest);
		} catch (final Exception e1) {
			e1.printStackTrace();
		}
		activity.mHandler.sendEmptyMessage(101);
	}

}
