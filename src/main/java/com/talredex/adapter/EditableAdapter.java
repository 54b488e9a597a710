/*
 * Backs a list with a fixed number of rows, each holding two editable fields whose text lives in
 * the parallel arrays firstValues and secondValues, indexed by row. getView makes one holder per
 * row view and attaches the two text watchers once, when the view is created. On each bind it
 * points the holder at the new row before filling the fields from the arrays.
 */
package com.talredex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.base.balibrary.view.custom.ClearEditText;
import com.talredex.R;

public class EditableAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Both arrays have length count from the constructor and start with null entries; row i's text
	 * is kept at index i.
	 */
	String[] firstValues;
	String[] secondValues;
	private Context context;
	private int count;

	public EditableAdapter(int count, Context context) {
		this.firstValues = new String[count];
		this.secondValues = new String[count];
		this.count = count;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row index itself, not row data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EditableViewHolder holder;
		if (convertView == null) {
			holder = new EditableViewHolder(this);
			convertView = inflater.inflate(R.layout.line_edit_two, null);
			holder.firstEdit = (ClearEditText) convertView.findViewById(R.id.name_text);
			holder.secondEdit = (ClearEditText) convertView.findViewById(R.id.second_text);
			// Added once per view: the watchers read the row from holder.position.
			holder.firstEdit.addTextChangedListener(new FirstEditWatcher(this, holder));
			holder.secondEdit.addTextChangedListener(new SecondEditWatcher(this, holder));
			convertView.setTag(holder);
		} else {
			holder = (EditableViewHolder) convertView.getTag();
		}
		// Must come before the setText calls below, since setText fires the watchers and they must
		// already see the new row rather than the row this view showed before.
		holder.position = position;
		holder.firstEdit.setText(firstValues[position]);
		holder.secondEdit.setText(secondValues[position]);

		return convertView;
	}
}
