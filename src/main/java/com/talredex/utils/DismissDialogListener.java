/*
 * Dialog button handler that only closes the dialog; the stored updater is never read here.
 */
package com.talredex.utils;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{

	final AppUpdater updater;
	
	DismissDialogListener(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
