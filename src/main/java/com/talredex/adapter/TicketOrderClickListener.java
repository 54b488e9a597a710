/*
 * Opens ConfirmOrderActivity for one ticket. It passes the group id and ticket id captured at bind
 * time as gid and tid, sets type to ticket, and starts the activity from the adapter's context.
 */
package com.talredex.adapter;

import android.content.Intent;
import android.view.View;

import com.talredex.view.ConfirmOrderActivity;

class TicketOrderClickListener implements View.OnClickListener
{
	private final String groupId;
	private final String ticketId;

	final TicketAdapter adapter;

	TicketOrderClickListener(TicketAdapter ticketAdapter, String groupId,
			String ticketId)
	{
		adapter = ticketAdapter;
		this.groupId = groupId;
		this.ticketId = ticketId;
	}

	@Override
	public void onClick(View view)
	{
		
		Intent intentCreateOrder = new Intent(adapter.context, ConfirmOrderActivity.class);
		intentCreateOrder.putExtra("gid", groupId);
		intentCreateOrder.putExtra("tid", ticketId);
		intentCreateOrder.putExtra("type", "ticket");
		adapter.context.startActivity(intentCreateOrder);
	}

}
