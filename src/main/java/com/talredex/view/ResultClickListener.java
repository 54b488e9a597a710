/*
 * Handles a tap on a search result: it looks up the item under the tap and starts the matching
 * introduce screen with the item's id. An `Attraction` opens the ticket screen and an `ItemDetail`
 * the hotel screen; anything else is cast to `GroupInfo` and opens the tour screen.
 */
package com.talredex.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.model.GroupInfo;
import com.talredex.model.ItemDetail;
import com.talredex.model.Attraction;

/** Opens the detail screen of the tapped row with its "id". */
class ResultClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	ResultClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the list's own adapter, so it matches what the row shows.
		Object item = parent.getAdapter().getItem(position);
		Intent intent;
		if (item instanceof Attraction) {
			intent = new Intent(activity, TicketIntroduceActivity.class);
			intent.putExtra("id", ((Attraction) item).getId());
		} else if (item instanceof ItemDetail) {
			intent = new Intent(activity, HotelIntroduceActivity.class);
			intent.putExtra("id", ((ItemDetail) item).getId());
		} else {
			// Items of any other class reach this cast as well.
			intent = new Intent(activity, TourIntroduceActivity.class);
			intent.putExtra("id", ((GroupInfo) item).getId());
		}
		// Started from the search activity, which stays underneath.
		activity.startActivity(intent);
	}
}
