/*
 * Runs a blocking Alipay payment on its own thread. It passes the raw result string to the
 * recharge screen's handler as message 1, where it is parsed.
 */
package com.talredex.view;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
	private final String payInfo;
	final RechargeConfirmListener listener;
	
	AlipayPayTask(RechargeConfirmListener listener, final String payInfo) {
		this.listener = listener;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(listener.handler.activity);

		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo);

		// 支付宝回调
		Message msg = new Message();
		// QuickRechargeHandler treats code 1 as the Alipay callback and casts obj to String.
		msg.what = 1;
		msg.obj = result;
		listener.handler.activity.handler.sendMessage(msg);
	}
}
