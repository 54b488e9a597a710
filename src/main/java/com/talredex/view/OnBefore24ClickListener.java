/*
 * Time-choice handler on the confirm order screen: it writes the before-24:00 choice into timeText
 * and closes alertDialog.
 */
package com.talredex.view;

import android.view.View;

class OnBefore24ClickListener implements View.OnClickListener {
	final ConfirmOrderActivity activity;

	OnBefore24ClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.timeText.setText("24点前");
		activity.alertDialog.dismiss();
	}
}
