/*
 * Applies order list results on the main thread after OrderQueryLoadTask has set pendingParams.
 * Code 100 is a first load or refresh and replaces the list; code 105 is a load-more and appends
 * to it. Both dismiss the loading dialog first and then use the total count to decide whether
 * further pages can be loaded.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.talredex.adapter.OrderAdapter;
import com.talredex.view.custom.LoadingDialogUtil;

class OrderQueryHandler extends Handler {

	/** 活动对象. */
	final QueryOrderActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param queryOrderActivity 主活动对象
	 */
	OrderQueryHandler(final QueryOrderActivity queryOrderActivity) {
		activity = queryOrderActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		LoadingDialogUtil.dismiss();
		if (msg.what == 100) {
			if (activity.pendingParams != null) {
				activity.orders = activity.pendingParams.getOrders();
				// The adapter is created only on the first result; later refreshes reuse it,
				// notify it and call finishRefresh.
				if (activity.orderAdapter == null) {
					activity.orderAdapter = new OrderAdapter(activity.orders, activity);
					activity.listView.setAdapter(activity.orderAdapter);
				} else {
					activity.orderAdapter.setOrders(activity.orders);
					activity.orderAdapter.notifyDataSetChanged();
					activity.pullDownView.finishRefresh();
				}
				// A total of zero or less shows a no-data toast; a total equal to the rows
				// received means nothing is left to load; otherwise load-more stays available.
				if (activity.pendingParams.getTotal() <= 0) {
					activity.toastMessage(activity, "\u5bf9\u4e0d\u8d77\uff0c\u6682\u65e0\u6570\u636e");
					activity.pullDownView.disableLoadMore();
				} else if (activity.pendingParams.getTotal() == activity.pendingParams.getOrders().size()) {
					activity.pullDownView.disableLoadMore();
				} else {
					activity.pullDownView.enableLoadMore();
				}
			} else {
				activity.toastMessageError(activity);
			}
		} else if (msg.what == 105) {
			// isMore is static and cleared first, so the next load task reports code 100 unless it
			// is set again before that load.
			QueryOrderActivity.isMore = false;
			if (activity.pendingParams != null) {
				if (activity.pendingParams.getTotal() >= activity.orderAdapter.getCount()) {
					activity.orders.addAll(activity.pendingParams.getOrders());
					activity.orderAdapter.setOrders(activity.orders);
					activity.orderAdapter.notifyDataSetChanged();
					activity.pullDownView.finishLoadMore();
					// Ten rows per page are assumed: with page 3 and total 25, 3*10=30 > 25 so
					// load-more is disabled; with total 40 it stays enabled.
					if (activity.orderParams.getPage() * 10 > activity.pendingParams.getTotal()) {
						activity.toastMessage(activity, "\u6ca1\u6709\u66f4\u591a\u6570\u636e");
						activity.pullDownView.disableLoadMore();
					} else {
						activity.pullDownView.enableLoadMore();
					}
				} else {
					activity.pullDownView.finishLoadMore();
				}
			} else {
				activity.toastMessageError(activity);
				// A failed load-more steps the page counter back by one and disables further
				// load-more.
				activity.orderParams.setPage(activity.orderParams.getPage() - 1);
				activity.pullDownView.finishLoadMore();
				activity.pullDownView.disableLoadMore();
			}
		}
	}
}
