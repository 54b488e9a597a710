package com.talredex.adapter;

import android.widget.TextView;

/**
 * Caches the time and description views of one row.
 */
class TimeHolder {
	final AmountAdapter owner;
	public TextView timeText;
	public TextView descText;

	TimeHolder(AmountAdapter adapter) {
		this.owner = adapter;
	}
}
