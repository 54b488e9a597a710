/*
 * Downloads the update package from updater.downloadUrl into a fixed file under external storage.
 * It reports progress through fields on the shared AppUpdater and messages to its handler. Message
 * 1 follows every read so the handler can refresh the size text and the progress bar. Message 2
 * signals that the stream gave no more data. The loop also stops once updater.cancelled is set.
 */
package com.talredex.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import android.os.Environment;

class ApkDownloadTask implements Runnable{

	final AppUpdater updater;
	
	ApkDownloadTask(AppUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public void run() {
		try {
			
			URL url = new URL(updater.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			
			int fileSize = conn.getContentLength();
			
			InputStream is = conn.getInputStream();
			
			File dir = new File(Environment.getExternalStorageDirectory(), "updatedemo");
			if (!dir.exists()){
				dir.mkdir();
			}
			
			File apkFile = new File(dir, "lianhejisan_1.0.0.apk");
			// The file is recorded on the updater before any bytes arrive, so later steps can find
			// it.
			updater.apkFile = apkFile;
			
			FileOutputStream fos = new FileOutputStream(apkFile);
					
			byte[] byteFile = new byte[1024];
			int downloadSize = 0;
			
			//该变量用于保存文字信息
			DecimalFormat df = new DecimalFormat("0.00");
			
			//格式化文件总大小
			updater.totalSize = df.format(fileSize / 1024f / 1024f) + "MB";
			
			do{
				
				int numread = is.read(byteFile);
				downloadSize += numread;
				
				// Progress is a whole percentage of the reported content length; for example
				// 524288 of 1048576 bytes gives 50.
				updater.progress = (int) ((float) downloadSize / fileSize * 100f);
				
				//格式化文件已下载大小
				updater.downloadedSize = df.format(downloadSize / 1024f / 1024f) + "MB";
				
				
				
				updater.handler.sendEmptyMessage(1);
				
				//检测文件下载是否完毕
				if (numread <=0){
					
					// A read of zero or fewer bytes ends the loop right after telling the handler
					// the download is complete.
					updater.handler.sendEmptyMessage(2);
					break;
				}
				
				fos.write(byteFile, 0, numread);
				
			}while(!updater.cancelled);//点击了取消按钮，直接返回
		
			
			fos.close();
			is.close();		
		
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	

}
