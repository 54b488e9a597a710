/*
 * Negative button of the pay confirmation: it only dismisses the dialog, so no payment starts and
 * payType stays as chosen.
 */
package com.talredex.view;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnClickListener {

	/** 活动对象. */
	final OrderPaymentActivity activity;

	/**
	 * 构造函数
	 *
	 * @param orderPaymentActivity 主活动
	 */
	PayCancelListener(final OrderPaymentActivity orderPaymentActivity) {
		activity = orderPaymentActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
