/*
 * Feeds a list widget from a string array, one row per element. Each row is a text view inflated
 * from a layout and reused through a holder stored in its tag.
 */
package com.talredex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.R;

public class StringArrayAdapter extends BaseAdapter {

	private Context context;
	private String[] items;
	private LayoutInflater inflater;

	public StringArrayAdapter(String[] arr, Context context) {
		this.items = arr;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null array counts as zero rows, so the list stays empty instead of failing.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int i) {
		return items[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		StringHolder holder = null;
		// A recycled row already carries its holder in its tag, so the text view is looked up only
		// once per inflated row.
		if (view == null) {
			view = inflater.inflate(R.layout.string_list_item, null);
			holder = new StringHolder(this);
			holder.textView = (TextView) view.findViewById(R.id.string_item);

			view.setTag(holder);

		} else {
			holder = (StringHolder) view.getTag();
		}

		holder.textView.setText(items[i]);

		return view;
	}
}
