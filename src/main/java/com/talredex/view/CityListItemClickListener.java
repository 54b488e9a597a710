/*
 * Same city selection as the plain list click, for a list whose first row is not a city. Any other
 * row saves the adcode and name, persists them and opens the main screen.
 */
package com.talredex.view;

import android.view.View;
import android.widget.AdapterView;

import com.talredex.model.StringTriple;
import com.talredex.utils.PreferenceUtil;

class CityListItemClickListener implements AdapterView.OnItemClickListener {
	final CityActivity activity;

	CityListItemClickListener(CityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap on row 0 does nothing.
		if(position != 0) {
			StringTriple dataTriple = (StringTriple) parent.getAdapter().getItem(position);
			activity.cityInfo.put("adcode", dataTriple.getFirst());
			activity.cityInfo.put("city", dataTriple.getSecond());
			PreferenceUtil.LocationInfo.putCityInfo(activity.cityInfo, activity);
			
			activity.strActivity(activity, MainActivity.class);
			activity.finish();
		}
	}
}
