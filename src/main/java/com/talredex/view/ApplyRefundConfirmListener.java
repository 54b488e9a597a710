/*
 * Confirm button of the refund dialog. With a connection it queues the activity's submit task on
 * the shared thread pool; without one it shows the no-network toast.
 */
package com.talredex.view;

import android.content.DialogInterface;

class ApplyRefundConfirmListener implements DialogInterface.OnClickListener {
	final ApplyRefundActivity activity;

	ApplyRefundConfirmListener(ApplyRefundActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (activity.isNetworkConnected(activity)) {
			ApplyRefundActivity.threadPool.execute(activity.submitTask);
		} else {
			activity.toastMessageNoNet(activity);
		}
	}
}
