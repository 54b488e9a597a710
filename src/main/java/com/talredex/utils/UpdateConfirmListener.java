/*
 * Handles the confirm button by closing the dialog and then calling updater.installApk.
 */
package com.talredex.utils;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener{

	final AppUpdater updater;
	
	UpdateConfirmListener(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
		updater.installApk();
	}

}
