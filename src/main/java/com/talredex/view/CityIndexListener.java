/*
 * Scrolls the city list to the first city under a tapped index letter. The position is shifted by
 * the header count because ListView positions include header views.
 */
package com.talredex.view;

import com.base.balibrary.view.custom.OnLetterChangedListener;

class CityIndexListener implements OnLetterChangedListener {
	final CityActivity activity;

	CityIndexListener(CityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLetterChanged(String letter) {
		activity.cityListView.setSelection(activity.cityAdapter.getPositionForLetter(letter) + activity.cityListView.getHeaderViewsCount());
	}
}
