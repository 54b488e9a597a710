/*
 * Keeps the six text views of one attraction row, so AttractionAdapter can bind a recycled row
 * without looking up its views again.
 */
package com.talredex.adapter;

import android.widget.TextView;

class AttractionViewHolder
{
	public TextView titleView;
	public TextView subtitleView;
	public TextView levelView;
	public TextView priceView;
	public TextView phoneView;
	public TextView hoursView;

	final AttractionAdapter adapter;
	
	AttractionViewHolder(AttractionAdapter adapter)
	{
		this.adapter = adapter;
	}
	
}
