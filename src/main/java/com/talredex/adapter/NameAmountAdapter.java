/*
 * Lists PriceItem records in the line_address row, each showing the record's name and phone in a
 * single text view, joined by two spaces. A null list counts as empty. Each row view caches its
 * text view in a NameHolder kept as the view's tag and reused when the view is recycled.
 */
package com.talredex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.PriceItem;

import java.util.List;

public class NameAmountAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private Context context;

	public NameAmountAdapter(List items, Context context) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NameHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.line_address, null);
			holder = new NameHolder(this);
			holder.labelText = (TextView) convertView.findViewById(R.id.addr_item_txt);

			convertView.setTag(holder);
		} else {
			holder = (NameHolder) convertView.getTag();
		}
		// For example, a name "A" and phone "123" give the label "A  123".
		holder.labelText.setText(((PriceItem) items.get(position)).getName() + "  " + ((PriceItem) items.get(position)).getPhone());

		return convertView;
	}
}
