package com.talredex.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.talredex.view.custom.LoadingDialogUtil;

/**
 * Runs the first lazy load. onPreExecute and onPostExecute run on the UI thread, and
 * doInBackground waits 2 s on a worker thread.
 */
@SuppressLint("NewApi")
class TourLoadTask extends AsyncTask<Void, Void, Boolean> {
	final TourFragment fragment;

	TourLoadTask(TourFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 在这里显示一个dialog，告知用户正在load
		LoadingDialogUtil.show(fragment.getActivity(), "正在加载...", true);
	}

	// 任务的执行都是在这里
	@Override
	protected Boolean doInBackground(Void... args) {
		// Simulates a background job.
		return delayLoad(args);
	}

	/**
	 * 模拟加载
	 */
	protected Boolean delayLoad(Void... args) {
		// simulates latency.
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onLoadFinished(result);
	}

	/**
	 * 加载完成时调用
	 */
	protected void onLoadFinished(Boolean result) {
		// result is always true here. initData only starts the request on another thread, so the
		// dialog closes here before any data arrives.
		if (result) {
			fragment.initData();
			// Set the boolean value to true so that the lazyLoad() will not
			// request data next.
			fragment.mHasLoadedOnce = true;
		}
		// 处理完之后关闭加载的dialog
		LoadingDialogUtil.dismiss();
	}
}
