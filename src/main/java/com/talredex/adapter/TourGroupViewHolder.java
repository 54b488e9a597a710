/*
 * Keeps the six text views of one tour group row, named for what TourGroupAdapter writes into
 * them.
 */
package com.talredex.adapter;

import android.widget.TextView;

class TourGroupViewHolder
{
	public TextView titleView;
	public TextView routeView;
	public TextView dateView;
	public TextView typeView;
	public TextView priceView;
	public TextView detailView;

	final TourGroupAdapter adapter;
	
	TourGroupViewHolder(TourGroupAdapter adapter)
	{
		this.adapter = adapter;
	}
}
