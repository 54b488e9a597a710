/*
 * Submits a balance recharge on a worker thread: copies the typed amount into rechargeParams,
 * stores the returned order id in orderId, and always posts code 105, even when the call threw.
 */
package com.talredex.view;

import com.talredex.dao.PayDao;

class RechargeSubmitTask implements Runnable {
	/** 活动对象. */
	final QuickRechargeActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param quickRechargeActivity 主活动对象
	 */
	RechargeSubmitTask(final QuickRechargeActivity quickRechargeActivity) {
		activity = quickRechargeActivity;
	}

	@Override
	public void run() {
		// The amount is passed as the raw text of amountInput.
		activity.rechargeParams.setMoney(activity.amountInput.getText().toString());
		try {
			activity.orderId = PayDao.doRecharge(activity.rechargeParams);
		} catch (final Exception e1) {
			e1.printStackTrace();
		}
		activity.handler.sendEmptyMessage(105);
	}

}
