/*
 * Click handler that dismisses the given calendar popup window whenever the view it is attached to
 * is clicked.
 */
package com.talredex.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final CalendarPopupWindow dialog;

	DismissClickListener(CalendarPopupWindow calendarPopupWindow) {
		dialog = calendarPopupWindow;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
