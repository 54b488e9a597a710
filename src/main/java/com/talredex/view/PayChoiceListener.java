/*
 * Starts payment for the already created order when a choice in the pay dialog is clicked,
 * dispatching on activity.payType rather than on the clicked index. "weixin" and "yue" build an
 * OrderRequest carrying orderNum and, if the network is up, queue payTask or submitTask on the
 * shared thread pool. "zhifubao" builds, signs and URL-encodes an Alipay order string and runs
 * AlipayTask on a new thread. Every path reports back through the activity's handler.
 */
package com.talredex.view;

import android.content.DialogInterface;

import com.talredex.model.OrderRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class PayChoiceListener implements DialogInterface.OnClickListener {

	/** 活动对象. */
	final OrderPaymentActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param orderPaymentActivity 主活动对象
	 */
	PayChoiceListener(final OrderPaymentActivity orderPaymentActivity) {
		activity = orderPaymentActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if (activity.payType.equals("weixin")) {
			activity.orderRequest = new OrderRequest();
			activity.orderRequest.setOrderId(activity.orderNum + "");
			if (activity.isNetworkConnected(activity)) {
				OrderPaymentActivity.threadPool.execute(activity.payTask);
			} else {
				activity.toastMessageNoNet(activity);
			}
		} else if (activity.payType.equals("zhifubao")) {
			// orderNum must already be set by the order load, since it goes into the Alipay
			// parameters and every OrderRequest.
			String orderInfo = activity.buildAlipayParams(activity.title, activity.subject, activity.price, activity.orderNum + "");

			// 对订单签名
			String sign = activity.signWithRsa(orderInfo);
			try {
				/**
				 * 对sign 做URL 编码
				 */
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (final UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			/**
			 * 拼接完整的订单信息
			 */
			orderInfo += "&sign=\"" + sign + "\"&" + activity.signTypeParam();

			final Runnable payRunnable = new AlipayTask(this, orderInfo);

			// 异步调用
			final Thread payThread = new Thread(payRunnable);
			payThread.start();
		} else if (activity.payType.equals("yue")) {
			activity.orderRequest = new OrderRequest();
			activity.orderRequest.setOrderId(activity.orderNum + "");
			if (activity.isNetworkConnected(activity)) {
				OrderPaymentActivity.threadPool.execute(activity.submitTask);
			} else {
				activity.toastMessageNoNet(activity);
			}
		}
	}

}
