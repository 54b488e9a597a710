/*
 * Maps the activity's pendingAction to a UI message: ticket posts 101, hotelIn 103 and hotelOut
 * 104. Any other value posts nothing, and a null action is swallowed by the catch.
 */
package com.talredex.view;

class ConfirmOrderNotifier implements Runnable {
	final ConfirmOrderActivity activity;

	ConfirmOrderNotifier(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			if (activity.pendingAction.equals("ticket")) {// 门票
				activity.uiHandler.sendEmptyMessage(101);
			} else if (activity.pendingAction.equals("hotelIn")) {
				activity.uiHandler.sendEmptyMessage(103);
			} else if (activity.pendingAction.equals("hotelOut")) {
				activity.uiHandler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			e.printStackTrace();// 记录日志
		}
	}
}
