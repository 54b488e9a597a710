/*
 * Lists PriceItem records in the line_address row, the same layout NameAmountAdapter uses, but
 * labels each one with the name, the text " 价格：" and the value of getAddress. A null list counts
 * as empty. Each row view keeps its text view in a PriceViewHolder stored as the view's tag and
 * reused when the view is recycled.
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
import com.talredex.model.PriceItem;

import java.util.List;

public class PriceAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private Context context;

	public PriceAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.line_address, null);
			holder = new PriceViewHolder(this);
			holder.priceText = (TextView) convertView.findViewById(R.id.addr_item_txt);

			convertView.setTag(holder);
		} else {
			holder = (PriceViewHolder) convertView.getTag();
		}
		// For example, name "A" and address "200" give "A 价格：200".
		holder.priceText.setText(((PriceItem) items.get(position)).getName() + " 价格：" + ((PriceItem) items.get(position)).getAddress());

		return convertView;
	}
}
