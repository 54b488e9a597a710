/*
 * Caches the time and description text views of one OrderLogAdapter row.
 */
package com.talredex.adapter;

import android.widget.TextView;

class TimeHolder {
	final OrderLogAdapter owner;
	public TextView timeText;
	public TextView descText;

	TimeHolder(OrderLogAdapter adapter) {
		this.owner = adapter;
	}
}
