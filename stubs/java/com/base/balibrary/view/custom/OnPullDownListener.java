// Stand-in for the com.base.balibrary library (not served by any registry): the listener of
// PullDownView (ContentFragment and the order/recharge list screens implement it).
package com.base.balibrary.view.custom;

public interface OnPullDownListener {

	/** The list was pulled down past the threshold and released; call finishRefresh() when done. */
	void onRefresh();

	/** Load more was asked for (footer tapped or list scrolled to its end); call finishLoadMore(). */
	void onMore();
}
