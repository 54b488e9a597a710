package com.talredex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.model.Attraction;
import com.talredex.view.TicketIntroduceActivity;

/**
 * Opens TicketIntroduceActivity for the tapped row and passes the item's id under the "id" extra.
 * Any item that is not an Attraction fails the cast.
 */
class TicketItemClickListener implements AdapterView.OnItemClickListener {
	final TicketFragment fragment;

	TicketItemClickListener(TicketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		if (i != 1) {
			Attraction record = (Attraction) adapterView
					.getAdapter().getItem(i);
			Intent detailIntent = new Intent(fragment.mContent,
					TicketIntroduceActivity.class);
			detailIntent.putExtra("id", record.getId());
			fragment.startActivity(detailIntent);
		}
	}
}
