/*
 * Lists StringTriple records in the line_two row, putting getFirst in the primary text view and
 * getSecond in the secondary one. A null list counts as empty. Each row view keeps its two views
 * in a TwoLineHolder stored as its tag, so recycled views reuse them without new lookups.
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
import com.talredex.model.StringTriple;

import java.util.List;

public class TwoLineAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;

	public TwoLineAdapter(List items, Context context) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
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
		TwoLineHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.line_two, null);
			holder = new TwoLineHolder(this);
			holder.secondaryText = (TextView) convertView.findViewById(R.id.secondary_text);
			holder.primaryText = (TextView) convertView.findViewById(R.id.primary_text);

			convertView.setTag(holder);
		} else {
			holder = (TwoLineHolder) convertView.getTag();
		}
		// Only the first two values of each record are shown; getItemId and getItem simply follow
		// the row position.
		StringTriple stringTriple = (StringTriple) items.get(position);
		holder.secondaryText.setText(stringTriple.getSecond());
		holder.primaryText.setText(stringTriple.getFirst());

		return convertView;
	}
}
