/*
 * Caches the six text views of a listing row so a recycled row view skips its findViewById
 * lookups.
 */
package com.talredex.adapter;

import android.widget.TextView;

class ListingViewHolder {
	final ListingAdapter owner;
	public TextView titleText;
	public TextView addressText;
	public TextView levelText;
	public TextView phoneText;
	public TextView priceText;
	public TextView descText;

	ListingViewHolder(ListingAdapter adapter) {
		this.owner = adapter;
	}
}
