/*
 * Handles every background result of the payment screen on the main thread, keyed by message code:
 * 100 after order creation, 1 with the raw Alipay result from AlipayTask, 102 after PrepayTask
 * fetched WeChat data, and 101 after a balance payment. Alipay and balance successes open
 * PaymentSuccessActivity with the same set of extras. The WeChat path only hands a signed request
 * to the WeChat API, so its outcome is not handled here.
 */
package com.talredex.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talredex.utils.DateUtil;
import com.talredex.utils.PayResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PaymentHandler extends Handler {

	/** 活动对象. */
	final OrderPaymentActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param orderPaymentActivity 主活动对象
	 */
	PaymentHandler(final OrderPaymentActivity orderPaymentActivity) {
		activity = orderPaymentActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		if (msg.what == 100) {
			// orderNum 0 counts as a failed order creation; otherwise the shown id is
			// DateUtil.today() followed by the order number.
			if (activity.orderNum != 0) {
				activity.orderIdView.setText(DateUtil.today() + activity.orderNum);
			} else {
				activity.toastMessageError(activity);
			}
		} else if (msg.what == 1) {
			// 支付宝支付
			final PayResult payResult = new PayResult((String) msg.obj);

			// Only resultStatus is read from the parsed result; TextUtils.equals is null-safe, so
			// a missing status falls to the failure toast.
			final String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
				// Extras carry the whole order context to the success screen: "tid" only for
				// ticket and hotel, "date" for ticket and tour, "begin" and "end" only for hotel.
				final Intent intent = new Intent(activity, PaymentSuccessActivity.class);
				intent.putExtra("id", activity.goodsId);
				intent.putExtra("num", activity.personNum);
				intent.putExtra("name", activity.contactName);
				intent.putExtra("phone", activity.contactPhone);
				intent.putExtra("type", activity.type);
				intent.putExtra("title", activity.title);
				intent.putExtra("price", activity.price);
				intent.putExtra("orderId", activity.orderNum + "");
				if (activity.type.equals("ticket") || activity.type.equals("hotel")) {
					intent.putExtra("tid", activity.ticketId);
				}
				if (activity.type.equals("ticket") || activity.type.equals("tour")) {
					intent.putExtra("date", activity.date);
				} else if (activity.type.equals("hotel")) {
					intent.putExtra("begin", activity.beginDate);
					intent.putExtra("end", activity.endDate);
				}
				activity.startActivity(intent);
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(activity, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == 102) {
			// 微信支付
			if (activity.wepayData != null) {
				// PayReq fields are copied from the prepay data, with the numeric timestamp
				// converted to a string.
				activity.payReq.appId = activity.wepayData.getAppId();
				activity.payReq.nonceStr = activity.wepayData.getNonceStr();
				activity.payReq.packageValue = activity.wepayData.getPackageValue();
				activity.payReq.partnerId = activity.wepayData.getPartnerId();
				activity.payReq.prepayId = activity.wepayData.getPrepayId();
				activity.payReq.timeStamp = String.valueOf(activity.wepayData.getTimeStamp());
				// The six pairs are added in ascending key order, the order WeChat Pay signing
				// expects, and buildSign receives them in that order.
				final List<NameValuePair> signParams = new LinkedList<NameValuePair>();
				signParams.add(new BasicNameValuePair("appid", activity.payReq.appId));
				signParams.add(new BasicNameValuePair("noncestr", activity.payReq.nonceStr));
				signParams.add(new BasicNameValuePair("package", activity.payReq.packageValue));
				signParams.add(new BasicNameValuePair("partnerid", activity.payReq.partnerId));
				signParams.add(new BasicNameValuePair("prepayid", activity.payReq.prepayId));
				signParams.add(new BasicNameValuePair("timestamp", activity.payReq.timeStamp));
				activity.payReq.sign = activity.buildSign(signParams);
				activity.wxApi.registerApp("YOUR_WX_APP_ID");
				activity.wxApi.sendReq(activity.payReq);
			} else {
				activity.toastMessageError(activity);
			}
		} else if (msg.what == 101) {
			// 余额支付状态
			if (activity.paid) {
				final Intent intent = new Intent(activity, PaymentSuccessActivity.class);
				intent.putExtra("id", activity.goodsId);
				intent.putExtra("num", activity.personNum);
				intent.putExtra("name", activity.contactName);
				intent.putExtra("phone", activity.contactPhone);
				intent.putExtra("type", activity.type);
				intent.putExtra("title", activity.title);
				intent.putExtra("price", activity.price);
				intent.putExtra("orderId", activity.orderNum + "");
				if (activity.type.equals("ticket") || activity.type.equals("hotel")) {
					intent.putExtra("tid", activity.ticketId);
				}
				if (activity.type.equals("ticket") || activity.type.equals("tour")) {
					intent.putExtra("date", activity.date);
				} else if (activity.type.equals("hotel")) {
					intent.putExtra("begin", activity.beginDate);
					intent.putExtra("end", activity.endDate);
				}
				activity.startActivity(intent);
			} else {
				activity.toastMessageError(activity);
			}
		}
	}
}
