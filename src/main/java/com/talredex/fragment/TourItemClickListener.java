/*
 * Opens TourIntroduceActivity for a tapped tour row and passes the row item's id under the "id"
 * extra. A tap at position 1 opens nothing.
 */
package com.talredex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.model.GroupInfo;
import com.talredex.view.TourIntroduceActivity;

class TourItemClickListener implements AdapterView.OnItemClickListener {
	final TourFragment fragment;

	TourItemClickListener(TourFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		if (i != 1) {
			// The adapter item must be a GroupInfo, or the cast throws ClassCastException.
			GroupInfo info = (GroupInfo) adapterView.getAdapter().getItem(
					i);
			Intent detailIntent = new Intent(fragment.mContent,
					TourIntroduceActivity.class);
			detailIntent.putExtra("id", info.getId());
			fragment.startActivity(detailIntent);
		}
	}
}
