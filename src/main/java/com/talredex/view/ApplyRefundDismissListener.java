/*
 * Cancel button of the refund dialog. It only closes the dialog and leaves the activity's state as
 * it was.
 */
package com.talredex.view;

import android.content.DialogInterface;

class ApplyRefundDismissListener implements DialogInterface.OnClickListener {
	final ApplyRefundActivity activity;

	ApplyRefundDismissListener(ApplyRefundActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
