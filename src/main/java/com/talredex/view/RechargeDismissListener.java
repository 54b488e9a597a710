/*
 * Cancel button of the pay confirmation dialog. It only closes the dialog, so no payment starts.
 */
package com.talredex.view;

import android.content.DialogInterface;

class RechargeDismissListener implements DialogInterface.OnClickListener {
	final QuickRechargeHandler handler;

	RechargeDismissListener(QuickRechargeHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
