/*
 * Caches the single label of a PriceAdapter row.
 */
package com.talredex.adapter;

import android.widget.TextView;

class PriceViewHolder {
	final PriceAdapter owner;
	TextView priceText;

	PriceViewHolder(PriceAdapter adapter) {
		this.owner = adapter;
	}
}
