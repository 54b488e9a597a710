/*
 * Opens the order detail screen for a tapped row of the order list, passing that order's id as the
 * "id" extra.
 */
package com.talredex.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	/** 活动对象. */
	final QueryOrderActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param queryOrderActivity 主活动
	 */
	OrderItemClickListener(final QueryOrderActivity queryOrderActivity) {
		activity = queryOrderActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final Intent intent = new Intent(activity, OrderDetailActivity.class);
		// List positions are one ahead of the orders list: position 1 opens orders.get(0),
		// position 2 opens orders.get(1).
		intent.putExtra("id", activity.orders.get(position - 1).getOrderId());
		activity.startActivity(intent);
	}

}
