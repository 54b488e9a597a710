/*
 * Maps a tapped search suggestion back to a city by matching its text against city names in
 * cityData. The first match's adcode and name are saved and persisted, and the main screen is
 * opened.
 */
package com.talredex.view;

import android.view.View;
import android.widget.AdapterView;

import com.talredex.utils.PreferenceUtil;

class CitySearchItemClickListener implements AdapterView.OnItemClickListener {
	final CityActivity activity;

	CitySearchItemClickListener(CityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object arg = parent.getItemAtPosition(position);
		// This is a linear scan; if no name matches, nothing happens and the screen stays open.
		for (int i = 0; i < activity.cityData.size(); i++) {
			if (activity.cityData.get(i).getSecond().equals(arg.toString())) {
				activity.cityInfo.put("adcode", activity.cityData.get(i).getFirst());
				activity.cityInfo.put("city", activity.cityData.get(i).getSecond());
				PreferenceUtil.LocationInfo.putCityInfo(activity.cityInfo, activity);
				
				activity.strActivity(activity, MainActivity.class);
				activity.finish();
				break;
			}
		}
	}
}
