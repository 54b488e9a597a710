/*
 * Shows OrderDetail records as rows of line_order_listing, with a status line chosen from the
 * order's review-time code. setOrders only swaps the list reference, and getCount treats a null
 * list as empty. Rows cache their six text views in an OrderViewHolder stored as the view's tag.
 * Each bind fills every field from the order at that position.
 */
package com.talredex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.OrderDetail;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private List orders;
	private LayoutInflater inflater;
	private Context context;

	public OrderAdapter(List items, Context context) {
		this.orders = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public void setOrders(List orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.line_order_listing, null);
			holder = new OrderViewHolder(this);
			holder.orderId = (TextView) convertView.findViewById(R.id.title_text);
			holder.hotelName = (TextView) convertView.findViewById(R.id.hotel_title_text);
			holder.contactName = (TextView) convertView.findViewById(R.id.name_text);
			// contactPhone is bound to the check_out_text view in the row layout.
			holder.contactPhone = (TextView) convertView.findViewById(R.id.check_out_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.detail_text);
			holder.statusText = (TextView) convertView.findViewById(R.id.status_text);

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		OrderDetail order = (OrderDetail) orders.get(position);
		holder.orderId.setText(order.getOrderId());
		// Holder names differ from the getters: contactName gets getNote, priceText gets
		// getDeliverTime.
		holder.hotelName.setText(order.getText());
		holder.contactName.setText(order.getNote());
		holder.contactPhone.setText(order.getContactPhone());
		// The amount is prefixed with the full-width yuan sign, so a value of "88" shows as "￥88".
		holder.priceText.setText("￥" + order.getDeliverTime());
		// getReviewTime carries a status code from "0" to "7". Each code has its own text, in
		// order: waiting for confirmation, confirmed, completed, cancelled, refunded, refund in
		// progress, waiting for refund handling and refund failed.
		if (order.getReviewTime().equals("0")) {
			holder.statusText.setText("等待确认");
		} else {
			if (order.getReviewTime().equals("1")) {
				holder.statusText.setText("订单已确认");
			} else {
				if (order.getReviewTime().equals("2")) {
					holder.statusText.setText("交易完成");
				} else {
					if (order.getReviewTime().equals("3")) {
						holder.statusText.setText("已取消");
					} else {
						if (order.getReviewTime().equals("4")) {
							holder.statusText.setText("已退款");
						} else {
							if (order.getReviewTime().equals("5")) {
								holder.statusText.setText("退款中");
							} else {
								if (order.getReviewTime().equals("6")) {
									holder.statusText.setText("等待退款处理");
								} else {
									if (order.getReviewTime().equals("7")) {
										holder.statusText.setText("退款失败");
									}
								}
							}
						}
					}
				}
			}
		}

		return convertView;
	}

}
