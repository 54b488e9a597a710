/*
 * Binds a raw list of OrderInfo orders to recycled rows. getView inflates order_list_item2 once
 * per row view and keeps its children in a RechargeRecordHolder tag. It then writes the title, pay
 * time, offline tag, price and status text from the order at that index. setOrders can swap the
 * list, and getCount reads whichever reference is current on each call.
 */
package com.talredex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.OrderInfo;
import com.talredex.utils.DateUtil;

import java.util.List;

/**
 * List adapter for recharge order rows. Each row view keeps its child views in a RechargeRecordHolder
 * stored as the view's tag.
 */
public class RechargeRecordAdapter extends BaseAdapter {

	private Context context;
	private List orders;
	private LayoutInflater inflater;

	public RechargeRecordAdapter(List list, Context context) {
		this.orders = list;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Replaces the list reference only; no change notification is sent from here.
	 */
	public void setOrders(List list) {
		// getCount and getView read this field directly, so a swapped list appears only after the
		// caller triggers a refresh, such as notifyDataSetChanged.
		this.orders = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows instead of throwing.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int i) {
		// Unlike getCount, this does not check for null. With a null list the count is zero, so
		// the list view does not call it.
		return orders.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		RechargeRecordHolder holder = null;
		// Child lookups run only for a freshly inflated row; a recycled row gets its holder back
		// from the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.order_list_item2, null);
			holder = new RechargeRecordHolder(this);
			holder.orderTitle = (TextView) view.findViewById(R.id.order_text1);
			// Children are found by id in the inflated layout. A missing id leaves that field
			// null, and the later setText on it throws.
			holder.orderTime  = (TextView) view.findViewById(R.id.order_text6);
			holder.offlineTag = (TextView) view.findViewById(R.id.order_text9);
			holder.priceView  = (TextView) view.findViewById(R.id.order_text10);
			holder.statusView = (TextView) view.findViewById(R.id.order_text13);
			holder.imageView  = (ImageView) view.findViewById(R.id.order_logo);
			// The logo is hidden once, at inflation, and nothing here shows it again.
			holder.imageView.setVisibility(View.GONE);

			view.setTag(holder);

		} else {
			holder = (RechargeRecordHolder) view.getTag();
		}

		// The list is raw, so every element must be an OrderInfo or this cast throws.
		OrderInfo order = (OrderInfo) orders.get(i);
		
		// Pay time must be a numeric string or Long.valueOf throws. The title is the compact date
		// followed directly by the order number, with no separator.
		String title = DateUtil.formatCompactDate(Long.valueOf(order.getPayTime())) + order.getOrderNo();
		holder.orderTitle.setText(title);
		// The pay time is parsed a second time here, this time for the full date-time text instead
		// of the compact title date.
		holder.orderTime.setText(DateUtil.formatDateTime(Long.valueOf(order.getPayTime())));
		
		// Remark must be non-null. The offline recharge tag is shown only when it equals "offline".
		if(order.getRemark().equals("offline")){
			holder.offlineTag.setText("线下充值");
		} else {
			// The tag is cleared explicitly so that a recycled row does not keep the tag of the
			// order it showed before.
			holder.offlineTag.setText("");
		}
		
		// The price field shows the amount after the yuan sign.
		holder.priceView.setText("￥" + order.getAmount());
		
		// status "1" with paid "1" shows completed, and with any other paid shows cancelled.
		// status "0" shows pay now. Any other value leaves the status text as it was.
		if(order.getStatus().equals("1")) {
			// paid is compared only when status is "1", and it must be non-null in that case.
			if(order.getPaid().equals("1")) {
				holder.statusView.setText("交易完成");
			}
			else {
				holder.statusView.setText("已取消");
			}
		}
		else if(order.getStatus().equals("0")) {
			holder.statusView.setText("去支付");
		}

		return view;
	}
}
