/*
 * Adapts a raw list of KeyValue entries for a list view. getView inflates a row or takes a
 * recycled one, keeps its two TextViews in a TimeHolder tag, and fills them. The time text is the
 * key parsed to a long and formatted by DateUtil; the description is the value.
 */
package com.talredex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.model.KeyValue;
import com.talredex.utils.DateUtil;

import java.util.List;

/**
 * Lists KeyValue entries, with the key formatted as a date-time and the value as the description.
 */
public class OrderLogAdapter extends BaseAdapter {
	private List entries;
	private LayoutInflater inflater;
	private Context context;

	public OrderLogAdapter(List items, Context context) {
		this.entries = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Casts without checking, so the list must hold only KeyValue objects.
	 */
	public KeyValue getEntry(int position) {
		return (KeyValue) entries.get(position);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view never asks getEntry for an element of
		// it.
		return entries == null ? 0 : entries.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes when entries before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimeHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout parameters on the row layout's root
			// are not resolved against the list.
			convertView = this.inflater.inflate(R.layout.line_address_two, null);
			holder = new TimeHolder(this);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			holder.descText = (TextView) convertView.findViewById(R.id.desc_text);

			// The holder is stored on the row, so a recycled row skips findViewById and only
			// rebinds its text.
			convertView.setTag(holder);
		} else {
			holder = (TimeHolder) convertView.getTag();
		}
		// The key must parse as a decimal long, or Long.valueOf throws NumberFormatException.
		holder.timeText.setText(DateUtil.formatDateTime(Long.valueOf(((KeyValue) entries.get(position)).getKey()).longValue()));
		holder.descText.setText(((KeyValue) entries.get(position)).getValue());
		return convertView;
	}
}
