/*
 * Starts payment once the user confirms. For WeChat it builds an order request and runs the
 * activity's pay task on the thread pool. For Alipay it builds the order parameters, RSA-signs
 * them and runs AlipayPayTask on a new thread.
 */
package com.talredex.view;

import android.content.DialogInterface;

import com.talredex.model.OrderRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class RechargeConfirmListener implements DialogInterface.OnClickListener {
	final QuickRechargeHandler handler;

	RechargeConfirmListener(QuickRechargeHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(handler.activity.payType.equals("weixin")) {// 微信支付
			handler.activity.backupParams = new OrderRequest();
			if (handler.activity.enterType.equals("quickRecharge")) {
				handler.activity.backupParams.setOrderId(handler.activity.orderId + "");
			} else {
				// substring(8) drops the first eight characters of the orderId extra, which
				// RechargeRecordItemClickListener builds as a compact date followed by the order
				// number.
				handler.activity.backupParams.setOrderId(handler.activity.getIntent().getStringExtra("orderId").substring(8));
			}
			if (handler.activity.isNetworkConnected(handler.activity)) {
				QuickRechargeActivity.threadPool.execute(handler.activity.payTask);
			} else {
				handler.activity.toastMessageNoNet(handler.activity);
			}
		} else if(handler.activity.payType.equals("zhifubao")) {// 支付宝支付
			if (handler.activity.enterType.equals("quickRecharge")) {
				// 构造订单信息
				handler.activity.signString = handler.activity.buildAlipayParams("余额充值", "余额充值", handler.activity.amountInput.getText().toString(), handler.activity.orderId);
			} else {
				// 构造订单信息
				handler.activity.signString = handler.activity.buildAlipayParams("余额充值", "余额充值", handler.activity.getIntent().getStringExtra("price"), handler.activity.getIntent().getStringExtra("orderId").substring(8));
			}

			// 对签名进行urlEncode
			String encodeSign = handler.activity.signWithRsa(handler.activity.signString);
			try {
				// If encoding fails, the unencoded signature is used as it is.
				encodeSign = URLEncoder.encode(encodeSign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// 拼接最终的支付字符串
			final String payInfo = handler.activity.signString + "&sign=" + "\"" + encodeSign + "\"&" + handler.activity.signTypeParam();

			Runnable payRunnable = new AlipayPayTask(this, payInfo);

			// pay() blocks until it finishes, so it runs on its own thread rather than the UI
			// thread.
			Thread payThread = new Thread(payRunnable);
			payThread.start();

		}
	}
}
