/*
 * Keeps the five views of one ticket row, including the type label and the order button, so
 * TicketAdapter can bind recycled rows.
 */
package com.talredex.adapter;

import android.widget.TextView;

class TicketViewHolder
{
	public TextView typeLabel;
	public TextView titleView;
	public TextView priceView;
	public TextView countView;
	public TextView orderButton;

	final TicketAdapter adapter;

	TicketViewHolder(TicketAdapter ticketAdapter)
	{
		adapter = ticketAdapter;
	}
}
