/*
 * Acts on the numbered messages sent by ApkDownloadTask and CheckUpdateThread. Message 1 refreshes
 * the download text and bar, 2 reports completion, and 3 compares the fetched version with the
 * current one.
 */
package com.talredex.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler{

	final AppUpdater updater;
	
	UpdateHandler(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
    public void handleMessage(Message msg) {
		
		// Every message first dismisses progressDialog if it is showing.
		if (updater.progressDialog.isShowing())
			updater.progressDialog.dismiss();
		
		switch(msg.what){			
			case 1:
				updater.progressText.setText("当前下载进度:" + updater.downloadedSize + "/" + updater.totalSize);
				updater.progressBar.setProgress(updater.progress);
				break;
				
			case 2:
				updater.onDownloadFinished();
				break;
			
			case 3:
				
				// A null latestInfo ends here with nothing shown.
				if(updater.latestInfo != null) {
					System.out.println("+_+_+_+_+_+_+" + updater.currentVersionCode + "=-=-=-=-=" + updater.latestInfo.getVersionCode());

					// Example: current 3 and latest 4.0 start a download from the patch URL; an
					// equal version shows the up-to-date toast unless silent is set.
					if(updater.currentVersionCode < (updater.latestInfo.getVersionCode())) {
						updater.downloadUrl = updater.latestInfo.getPatchUrl();
						updater.startDownload();
					}  else {
						if (!updater.silent)
							Toast.makeText(updater.context, "这已经是最新版本了", Toast.LENGTH_SHORT).show();
						
					}
				} 
				break;				
		}
	}
}
