/*
 * Applies a ticket fetch result on the UI thread. Message 0 is a first load or refresh, and
 * message 1 is a load-more page. The loader thread stores fragment.response before it sends the
 * message, and a null response means the fetch failed. Each branch updates the list and sets the
 * pull-down view's load-more state from the response total.
 */
package com.talredex.fragment;

import android.os.Handler;
import android.os.Message;

import com.talredex.adapter.AttractionAdapter;
import com.talredex.view.custom.LoadingDialogUtil;

class TicketResultHandler extends Handler {
	final TicketFragment fragment;

	TicketResultHandler(TicketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoadingDialogUtil.dismiss();
		if (msg.what == 0) {
			// 首次加载或刷新的结果
			fragment.mPullDownView.finishRefresh();
			if (fragment.response != null) {
				fragment.ticketList = fragment.response.getResults();
				if (fragment.adapter == null) {
					fragment.adapter = new AttractionAdapter(
							fragment.ticketList, fragment.mContent);
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					fragment.adapter
							.setAttractions(fragment.ticketList);
					fragment.adapter.notifyDataSetChanged();
				}
				if (fragment.response.getTotal() <= 0) {
					fragment.baseActivity.toastMessage(fragment.mContent,
							"对不起，暂无数据");
					fragment.mPullDownView.disableLoadMore();
				} else {
					// A total of 8 with 8 results leaves nothing to fetch, so load more is turned
					// off; a total of 25 with 10 results keeps it on.
					if (fragment.response.getTotal() == fragment.response
							.getResults().size()) {
						fragment.mPullDownView.disableLoadMore();
					} else {
						// 有数据且总数大于当前数量就进行更多数据的加载
						fragment.mPullDownView.enableLoadMore();
					}
				}
			} else {
				// 提示获取数据失败
				fragment.baseActivity.toastMessageError(fragment.mContent);
			}
		}

		else if (msg.what == 1) {
			// isMore is cleared first, so the next loader run reports a refresh unless isMore is
			// set again.
			fragment.isMore = false;
			if (fragment.response != null) {
				// 总数不少于列表当前数量时追加新数据
				if (fragment.response.getTotal() >= fragment.adapter
						.getCount()) {
					fragment.ticketList.addAll(fragment.response
							.getResults());
					fragment.adapter
							.setAttractions(fragment.ticketList);
					fragment.adapter.notifyDataSetChanged();
					// Load more stays on while page × 10 < total. With a total of 25, page 2 gives
					// 20 and continues; page 3 gives 30 and stops.
					fragment.mPullDownView.finishLoadMore();
					// 总数大于当前数量就进行更多数据的加载
					if (fragment.params.getPage() * 10 < fragment.response
							.getTotal()) {
						fragment.mPullDownView.enableLoadMore();
					} else {
						fragment.baseActivity.toastMessage(fragment.mContent,
								"没有更多数据");
						fragment.mPullDownView.disableLoadMore();
					}
				} else {
					fragment.mPullDownView.finishLoadMore();
					fragment.mPullDownView.disableLoadMore();
				}
			} else {
				// 提示获取数据失败
				fragment.baseActivity.toastMessageError(fragment.mContent);
				// Stepping the page back by one lets a later load-more request the same page
				// again.
				fragment.params.setPage(fragment.params.getPage() - 1);
				fragment.mPullDownView.finishLoadMore();
				fragment.mPullDownView.disableLoadMore();
			}
		}
	}
}
