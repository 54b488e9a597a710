/*
 * Sets the time text to 18点前 and closes activity.alertDialog, which must already exist when this
 * listener fires.
 */
package com.talredex.view;

import android.view.View;

class OnBefore18ClickListener implements View.OnClickListener {
	final ConfirmOrderActivity activity;

	OnBefore18ClickListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.timeText.setText("18点前");
		activity.alertDialog.dismiss();
	}
}
