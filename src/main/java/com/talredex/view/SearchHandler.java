/*
 * Turns `SearchTask`'s message into the result list on the main thread: what 1 shows an error
 * toast, and anything else replaces `results` with the found goods.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.talredex.view.custom.LoadingDialogUtil;

import java.util.List;

class SearchHandler extends Handler {
	final SearchActivity activity;

	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The loading dialog closes for both outcomes.
		LoadingDialogUtil.dismiss();
		if (msg.what == 1) {
			activity.toastMessageError(activity);
			return;
		}
		// Cleared first, so each search replaces the rows of the previous one.
		activity.results.clear();
		activity.results.addAll((List) msg.obj);
		activity.adapter.notifyDataSetChanged();
		// An answered search with no goods gets its own toast.
		if (activity.results.isEmpty()) {
			activity.toastMessage(activity, "对不起，暂无数据");
		}
	}
}
