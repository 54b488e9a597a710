/*
 * Runs the in-app update flow: checkVersion starts CheckUpdateThread, checkUpdate posts the token
 * and maps the JSON answer to an UpdateInfo, startDownload opens a progress dialog and starts
 * ApkDownloadTask, onDownloadFinished asks whether to install, and installApk hands apkFile to the
 * system installer. The helper objects each receive this instance and share its package-access
 * fields, such as handler, progress and cancelled, so those fields carry the state between threads
 * and dialogs.
 */
package com.talredex.utils;

import java.io.File;
import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.base.MyActivity;

/**
 * Checks the server for a newer version of the app, downloads it with a progress dialog and
 * offers to install it.
 */
public class AppUpdater {

	final Context context;
	final boolean silent;
	final String checkUrl;
	/**
	 * Read once in the constructor from the installed package's PackageInfo; if the package cannot
	 * be found the constructor throws NameNotFoundException.
	 */
	final int currentVersionCode;

	ProgressDialog progressDialog;
	UpdateInfo latestInfo;
	final Handler handler;

	String downloadUrl;
	ProgressBar progressBar;
	TextView progressText;
	int progress;
	String totalSize;
	String downloadedSize;
	boolean cancelled;
	File apkFile;
	AlertDialog downloadDialog;

	/**
	 * @param silent   true: say nothing when the app is up to date
	 * @param checkUrl path of the version call, relative to the server address
	 */
	public AppUpdater(Context ctx, boolean silent, String checkUrl)
			throws PackageManager.NameNotFoundException {
		this.context = ctx;
		this.silent = silent;
		this.checkUrl = checkUrl;
		this.currentVersionCode = ctx.getPackageManager().getPackageInfo(
				ctx.getPackageName(), 0).versionCode;
		this.handler = new UpdateHandler(this);
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	public void checkVersion() {
		new CheckUpdateThread(this).start();
	}

	/**
	 * POST serverURL + url, fields: token (may be empty before login).
	 * Reads {"rt":0, "versionCode":<number>, "versionName":"1.1.0",
	 *        "patchUrl":"<absolute URL of the APK>", "patchRemark":"<what is new>"}.
	 * Returns null when the call fails.
	 */
	UpdateInfo checkUpdate(String url) {
		LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		try {
			JSONObject jObject = new JSONObject(HttpUtil.httpPost(url, params));
			if (!ParsingJsonString.parsing(jObject)) {
				return null;
			}
			UpdateInfo info = new UpdateInfo(this);
			// versionCode and patchUrl are read with get methods, so a missing one throws
			// JSONException and the method returns null; versionName and patchRemark use optString
			// and fall back to an empty string.
			info.setVersionCode(jObject.getDouble("versionCode"));
			info.setVersionName(jObject.optString("versionName"));
			info.setPatchUrl(jObject.getString("patchUrl"));
			info.setPatchRemark(jObject.optString("patchRemark"));
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	void startDownload() {
		View view = LayoutInflater.from(context).inflate(R.layout.progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		progressText = (TextView) view.findViewById(R.id.dataSizeTv);
		// Cleared before the download thread starts, so a cancel from an earlier download does not
		// carry over.
		cancelled = false;
		// setCancelable(false) keeps the back key from closing the dialog; only its negative
		// button, handled by DownloadCancelListener, ends it.
		downloadDialog = new AlertDialog.Builder(context).setTitle("正在下载新版本").setView(view)
				.setCancelable(false)
				.setNegativeButton("取消", new DownloadCancelListener(this)).show();
		new Thread(new ApkDownloadTask(this)).start();
	}

	void onDownloadFinished() {
		if (downloadDialog != null && downloadDialog.isShowing())
			downloadDialog.dismiss();
		new AlertDialog.Builder(context).setTitle("下载完成")
				.setMessage("新版本已下载完成，是否立即安装？")
				.setPositiveButton("安装", new UpdateConfirmListener(this))
				.setNegativeButton("以后再说", new DismissDialogListener(this)).show();
	}

	void installApk() {
		// Does nothing when no file was downloaded or the file is gone.
		if (apkFile == null || !apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because context may not be an Activity, and starting an activity from another
		// kind of context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
