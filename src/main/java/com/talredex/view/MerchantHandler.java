/*
 * Updates the merchant center on the main thread after its background tasks finish, dismissing the
 * loading dialog first. Message 100 follows MerchantLoadTask and fills the text fields from
 * merchantModel, or toasts an error if it is null. Message 103 follows MerchantLogoutTask and, on
 * success, finishes the main screen and opens login.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.talredex.view.custom.LoadingDialogUtil;

class MerchantHandler extends Handler {
	final MerchantCenterActivity activity;

	MerchantHandler(MerchantCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoadingDialogUtil.dismiss();
		if (msg.what == 100) {
			if (activity.merchantModel != null) {
				// An id of "1" shows the enterprise label with the contact name; any other id
				// shows the individual label with the merchant name.
				if (activity.merchantModel.getId().equals("1")) {
					activity.phoneText.setText("企业分销商");
					activity.nameText.setText(activity.merchantModel.getContact());
				} else {
					activity.phoneText.setText("个人分销商");
					activity.nameText.setText(activity.merchantModel.getName());
				}
				activity.shopText.setText(activity.merchantModel.getLogo());
				activity.addressText.setText(activity.merchantModel.getCity() + "元");
				activity.levelText.setText(activity.merchantModel.getPhone());
				activity.scoreText.setText(activity.merchantModel.getEmail());
				activity.balanceText.setText(activity.merchantModel.getRemark());
				activity.incomeText.setText(activity.merchantModel.getDescription());
			} else {
				activity.toastMessageError(activity);
			}
		} else if (msg.what == 103) {
			if (activity.loggedOut) {
				MainActivity.instance.finish();
				activity.strActivity(activity, LoginActivity.class);
			} else {
				activity.toastMessage(activity, "退出失败");
			}
		}
	}
}
