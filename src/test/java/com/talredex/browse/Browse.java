/*
 * Writes a city into the app's location preferences, under the keys the city picker uses, so
 * screens built afterwards start from that city.
 */
package com.talredex.browse;

import android.content.Context;

import com.talredex.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

/** Shared set-up of the browse tests: the chosen city. */
final class Browse {

	private Browse() {
	}

	/** Stores the city as the city picker does. */
	static void city(Context context, String code, String name) {
		// The adcode key holds the city code and the city key holds its display name.
		Map<String, String> info = new HashMap<String, String>();
		info.put("adcode", code);
		info.put("city", name);
		PreferenceUtil.LocationInfo.putCityInfo(info, context);
	}
}
