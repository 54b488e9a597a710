/*
 * Applies recharge record pages on the UI thread. Code 100 replaces the list after a first load or
 * a refresh, and code 105 appends the next page. Both read backupRecordParams, which
 * RechargeRecordLoader clears and refills. Code 105 also clears isMore, the flag the loader reads
 * to pick its code.
 */
package com.talredex.view;

import android.os.Handler;
import android.os.Message;

import com.talredex.adapter.RechargeRecordAdapter;
import com.talredex.view.custom.LoadingDialogUtil;

class RechargeRecordHandler extends Handler {
	final RechargeRecordActivity activity;

	RechargeRecordHandler(RechargeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		LoadingDialogUtil.dismiss();
		
		if(msg.what == 100) {
			if(activity.backupRecordParams != null) {
				activity.records = activity.backupRecordParams.getItems();
				
				// The adapter is built only once. Later refreshes swap its data and end the
				// pull-down refresh.
				if(activity.recordAdapter == null) {
					activity.recordAdapter = new RechargeRecordAdapter(activity.records, activity);
					activity.listView.setAdapter(activity.recordAdapter);
				} else {
					activity.recordAdapter.setOrders(activity.records);
					activity.recordAdapter.notifyDataSetChanged();
					activity.pullDownView.finishRefresh();
				}
				
				if(activity.backupRecordParams.getTotal() <= 0) {
					activity.toastMessage(activity, "对不起，暂无数据");
					
					// 没有数据时隐藏脚部
					activity.pullDownView.disableLoadMore();
				} else if (activity.backupRecordParams.getTotal() == activity.backupRecordParams.getItems().size()) {
					activity.pullDownView.disableLoadMore();
				} else {
					activity.pullDownView.enableLoadMore();
				}
			} else {
				activity.toastMessageError(activity);
			}
		}

		else if(msg.what == 105) {
			RechargeRecordActivity.isMore = false;
			if(activity.backupRecordParams != null) {
				// If the total is below what the list already shows, the page is dropped and only
				// the load-more spinner stops.
				if (activity.backupRecordParams.getTotal() >= activity.recordAdapter.getCount()) {
					activity.records.addAll(activity.backupRecordParams.getItems());
					activity.recordAdapter.setOrders(activity.records);
					activity.recordAdapter.notifyDataSetChanged();
					activity.pullDownView.finishLoadMore();
					
					// This assumes ten records per page. For example, page 3 with a total of 25
					// gives 30 > 25, so load-more is turned off and the user is told.
					if(activity.recordParams.getPage() * 10 <= activity.backupRecordParams.getTotal()) {
						activity.pullDownView.enableLoadMore();
					} else {
						activity.toastMessage(activity, "没有更多数据");
						activity.pullDownView.disableLoadMore();
					}
				} else {
					activity.pullDownView.finishLoadMore();
				}
			} else {
				activity.toastMessageError(activity);
				
				activity.recordParams.setPage(activity.recordParams.getPage() - 1);// 出错恢复index让下一次请求能重复调取数据
				activity.pullDownView.finishLoadMore();// 结束加载更多
				activity.pullDownView.disableLoadMore();// 隐藏脚部
			}
		}
	}
}
