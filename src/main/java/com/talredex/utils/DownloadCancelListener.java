/*
 * Closes the dialog and sets updater.cancelled, which ApkDownloadTask checks after each write to
 * leave its read loop.
 */
package com.talredex.utils;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener{

	final AppUpdater updater;
	
	DownloadCancelListener(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.cancelled = true;
	}

}
