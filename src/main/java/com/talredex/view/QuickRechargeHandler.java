/*
 * Drives the recharge screen from the UI thread by message code. Code 100 shows the balance, 1
 * reports the Alipay result from AlipayPayTask, 102 turns WeChat prepay data into a signed request
 * and sends it, and 105 asks the user to confirm paying an existing order. The dialog listeners
 * keep this handler as their route to the activity.
 */
package com.talredex.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talredex.utils.PayResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class QuickRechargeHandler extends Handler {
	final QuickRechargeActivity activity;

	QuickRechargeHandler(QuickRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if(msg.what == 100) {
			if(activity.orderInfo != null) {
				// The balance text comes from getCity() on the loaded order info, with a yuan
				// suffix added.
				activity.balanceText.setText(activity.orderInfo.getCity() + "元");
			} else {
				activity.toastMessageError(activity);
			}
		}
		
		else if (msg.what == 1) {// 支付宝回调
			// PayResult parses the raw string from the Alipay SDK, and only resultStatus decides
			// which toast appears.
			PayResult payResult = new PayResult((String) msg.obj);
			
			// 判断resultStatus 为9000则代表支付成功
			String resultStatus = payResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				// resultStatus 为8000代表支付结果确认中
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}

		else if (msg.what == 102) {// 拉起微信支付
			// This stays null when WechatOrderLoader's fetch failed and no earlier value was set.
			if(activity.rechargeParams != null) {
				activity.payRequest.appId = activity.rechargeParams.getAppId();
				activity.payRequest.nonceStr = activity.rechargeParams.getNonceStr();
				activity.payRequest.packageValue = activity.rechargeParams.getPackageValue();
				activity.payRequest.partnerId = activity.rechargeParams.getPartnerId();
				activity.payRequest.prepayId = activity.rechargeParams.getPrepayId();
				activity.payRequest.timeStamp = String.valueOf(activity.rechargeParams.getTimeStamp());

				// The sign covers exactly these six fields under the lowercase keys of the WeChat
				// pay API, so the request fields must be filled before they are copied here.
				List<NameValuePair> params = new LinkedList<NameValuePair>();
				params.add(new BasicNameValuePair("appid", activity.payRequest.appId));
				params.add(new BasicNameValuePair("noncestr", activity.payRequest.nonceStr));
				params.add(new BasicNameValuePair("package", activity.payRequest.packageValue));
				params.add(new BasicNameValuePair("partnerid", activity.payRequest.partnerId));
				params.add(new BasicNameValuePair("prepayid", activity.payRequest.prepayId));
				params.add(new BasicNameValuePair("timestamp", activity.payRequest.timeStamp));

				activity.payRequest.sign = activity.buildSign(params);

				activity.wxApi.registerApp("WECHAT_APP_ID");
				activity.wxApi.sendReq(activity.payRequest);
			} else {
				activity.toastMessageError(activity);
			}
		} else if (msg.what == 105) {// 继续支付
			// Without an order id there is nothing to pay, so no dialog is shown.
			if (activity.orderId == null || activity.orderId.equals("")){
				return;
			}
			AlertDialog.Builder rechargeDialog = new AlertDialog.Builder(activity);
			rechargeDialog.setMessage("确认要支付此订单？");
			rechargeDialog.setNegativeButton("取消",
					new RechargeDismissListener(this));
			rechargeDialog.setPositiveButton("确认",
					new RechargeConfirmListener(this));
			rechargeDialog.show();
		}
	}
	
}
