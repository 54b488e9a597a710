/*
 * Updates the refund screen on the UI thread. Code 100 shows the order number, product type, name
 * and refund amount from refundInfo. Code 101 confirms a submitted refund and returns to the main
 * screen.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.talredex.utils.DateUtil;
import com.talredex.view.custom.LoadingDialogUtil;

import java.math.BigDecimal;

class ApplyRefundHandler extends Handler {
	final ApplyRefundActivity activity;

	ApplyRefundHandler(ApplyRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		LoadingDialogUtil.dismiss();
		
		switch (msg.what) {
		case 100:
			if(activity.refundInfo != null) {
				// The receiver field is parsed as a long for the date prefix, so a non-numeric
				// value throws here.
				activity.orderNoText.setText(DateUtil.formatCompactDate(Long.valueOf(activity.refundInfo.getReceiver()).longValue()) + activity.refundInfo.getOrderId());
				
				// payTime codes 1, 2 and 3 pick ticket, hotel or tour; any other value leaves
				// typeText unchanged.
				if (activity.refundInfo.getPayTime().equals("1")) {
					activity.typeText.setText("门票");
				} else if (activity.refundInfo.getPayTime().equals("2")) {
					activity.typeText.setText("酒店");
				} else if (activity.refundInfo.getPayTime().equals("3")) {
					activity.typeText.setText("旅游");
				}
				
				activity.goodsText.setText(activity.refundInfo.getText());

				// 计算应退现金额
				int totalBuy = Integer.valueOf(activity.refundInfo.getCancelTime());// 用户购买的数量
				int totalUsed = Integer.valueOf(activity.refundInfo.getRefundTime());// 用户使用数量
				BigDecimal unitPrice = new BigDecimal(activity.refundInfo.getStatus());
				// For example, price 12.50 with 3 bought and 1 used gives 25.00, since BigDecimal
				// keeps the price's scale.
				activity.amountText.setText(unitPrice.multiply(BigDecimal.valueOf(totalBuy - totalUsed)).toPlainString());
			} else {
				activity.toastMessageError(activity);
			}
			break;
		case 101:
			if(activity.refunded) {
				activity.toastMessage(activity, "退款申请提交成功！我们将会尽快为您处理，请耐心等待");
				activity.strActivity(activity, MainActivity.class, true, true);
			}
			break;
		default:
			break;
		}
	}
}
