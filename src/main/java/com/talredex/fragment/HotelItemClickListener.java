/*
 * Opens HotelIntroduceActivity for a tapped hotel row and passes the row item's id under the "id"
 * extra. A tap at position 1 opens nothing.
 */
package com.talredex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.model.ItemDetail;
import com.talredex.view.HotelIntroduceActivity;

class HotelItemClickListener implements AdapterView.OnItemClickListener {
	final HotelFragment fragment;

	HotelItemClickListener(HotelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		if (i != 1) {
			// The adapter item must be an ItemDetail, or the cast throws ClassCastException.
			ItemDetail detail = (ItemDetail) adapterView.getAdapter().getItem(
					i);
			Intent detailIntent = new Intent(fragment.mContent,
					HotelIntroduceActivity.class);
			detailIntent.putExtra("id", detail.getId());
			fragment.startActivity(detailIntent);
		}
	}
}
