/*
 * Runs the Alipay SDK pay call for a signed order string on a background thread and posts the raw
 * result string to the payment activity's mHandler as message code 1, where it is parsed.
 */
package com.talredex.view;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {

	/** 订单信息. */
	private final String orderInfo;
	
	final PayChoiceListener payChoice;

	AlipayTask(final PayChoiceListener payChoiceListener, final String orderInfo) {
		payChoice = payChoiceListener;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		final PayTask alipay = new PayTask(payChoice.activity);
		// 调用支付接口，获取支付结果
		final String result = alipay.pay(orderInfo);

		final Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		payChoice.activity.mHandler.sendMessage(msg);
	}

}
