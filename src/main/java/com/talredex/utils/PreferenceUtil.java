/*
 * Stores and reads the last known city and its code in the private "location" SharedPreferences
 * file. putCityInfo replaces the whole file each time, and the getters fall back to fixed defaults
 * when nothing is saved.
 */
package com.talredex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceUtil {

	public static class LocationInfo {

		public final static String LOCATIONINFO = "location";
		public final static String CITY = "city";
		public final static String FORMATTED_ADDRESS = "formatted_address";

		/**
		 * The input map uses the key "adcode", while the stored key is this constant.
		 */
		public final static String ADCODE = "citycode";

		public static String getCity(Context context) {
			SharedPreferences sp = context.getSharedPreferences(LOCATIONINFO,
					Context.MODE_PRIVATE);
			return sp.getString(CITY, "北京");
		}

		public static String getCityCode(Context context) {
			SharedPreferences sp = context.getSharedPreferences(LOCATIONINFO,
					Context.MODE_PRIVATE);
			return sp.getString(ADCODE, "1100");
		}

		public static void putCityInfo(Map<String, String> placeMap, Context context) {
			if (placeMap != null) {
				SharedPreferences sp = context.getSharedPreferences(LOCATIONINFO,
						Context.MODE_PRIVATE);
				if (sp != null) {
					// Clears every key first, so a map lacking city or adcode removes the earlier
					// value instead of keeping it.
					sp.edit().clear().commit();
				}

				SharedPreferences.Editor edit = sp.edit();

				if (placeMap.get(CITY) != null) {
					edit.putString(CITY, placeMap.get(CITY)); // 城市
				}

				// Example: a map holding only adcode leaves CITY unset, so getCity afterwards
				// returns its default.
				if (placeMap.get("adcode") != null) {
					edit.putString(ADCODE, placeMap.get("adcode")); // 城市代码
				}

				edit.commit();

			}

		}

	}

}
