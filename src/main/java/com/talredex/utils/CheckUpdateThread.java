/*
 * Fetches update info off the UI thread into latestInfo, then posts message 3 so UpdateHandler
 * compares versions.
 */
package com.talredex.utils;

class CheckUpdateThread extends Thread {

	final AppUpdater updater;
	
	CheckUpdateThread(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public void run() {
		updater.latestInfo = updater.checkUpdate(updater.checkUrl);
		updater.handler.sendEmptyMessage(3);
	}
}
