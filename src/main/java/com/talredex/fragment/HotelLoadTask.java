/*
 * Runs the hotel fragment's first load. A loading dialog is shown on the UI thread, and the
 * background step waits two seconds and returns true. Back on the UI thread, the fragment's
 * initData runs and mHasLoadedOnce is set to true.
 */
package com.talredex.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.talredex.view.custom.LoadingDialogUtil;

@SuppressLint("NewApi")
class HotelLoadTask extends AsyncTask<Void, Void, Boolean> {
	final HotelFragment fragment;

	HotelLoadTask(HotelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		LoadingDialogUtil.show(fragment.getActivity(), "正在加载...", true);
	}

	@Override
	protected Boolean doInBackground(Void... args) {
		return delayLoad(args);
	}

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

	protected void onLoadFinished(Boolean result) {
		if (result) {
			fragment.initData();
			fragment.mHasLoadedOnce = true;
		}
		// The dialog is dismissed whatever the result, so it closes even when initData is skipped.
		LoadingDialogUtil.dismiss();
	}
}
