/*
 * Fetches a tour page on a worker thread and stores it in response, which stays null on failure.
 * It then posts message 1 for load-more or message 0 otherwise.
 */
package com.talredex.fragment;

import com.talredex.dao.TourDao;

class TourLoader implements Runnable {
	final TourFragment fragment;

	TourLoader(TourFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// 需要在子线程中处理的逻辑
		fragment.response = null;
		try {
			fragment.response = TourDao
					.getGoodsList(fragment.request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (fragment.isMore) {
			fragment.resultHandler.sendEmptyMessage(1);
		} else {
			fragment.resultHandler.sendEmptyMessage(0);
		}
	}
}
