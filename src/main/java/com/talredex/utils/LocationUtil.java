/*
 * Reverse-geocodes a latitude and longitude through an HTTP geocoder. It records the district code
 * and shortened city name both in static fields inherited from MyActivity and in the location
 * preferences. The request runs on the calling thread, and any parse failure is printed before the
 * preferences are written.
 */
package com.talredex.utils;

import android.app.Activity;

import com.talredex.base.MyActivity;
import com.talredex.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 定位信息
 */
public class LocationUtil extends MyActivity {

	// 经度/纬度查询当前的位置
	public static void updateLocationFromCoords(Activity activity,
			double lat, double lng) {
		Map<String, String> infoMap = new HashMap<String, String>();
		MyApplication app = (MyApplication) activity.getApplication();
		// The geocoder host can be replaced with the talredex.geocoder system property.
		String url = System.getProperty("talredex.geocoder", "http://apis.map.qq.com")
			+ "/ws/geocoder/v1/?location=" + lat
			+ "," + lng + "&key=YOUR_QQ_MAP_KEY&get_poi=0";

		String response = HttpUtil.httpGet(url); // http获取位置文字信息
		try {

			JSONObject resultObj = new JSONObject(response);
			JSONObject result = resultObj.getJSONObject("result");
			if (result.has("ad_info")) {
				JSONObject addressComponentObj = result
						.getJSONObject("ad_info");
				if (addressComponentObj.has("adcode")) {
					infoMap.put("adcode", addressComponentObj
							.getString("adcode"));
					locationCityId = addressComponentObj
							.getString("adcode");
				}

				// 去掉城市名最后一个字
				if (addressComponentObj.has("city")) {
					// Keeps all but the last character of the city name; a five-character name
					// keeps four.
					infoMap.put("city", addressComponentObj
							.getString("city").substring(0,
							(addressComponentObj.getString("city").length() - 1)));
					locationCity = addressComponentObj
							.getString("city").substring(0,
							(addressComponentObj.getString("city").length() - 1));

				}

			}
			
			// Runs even when ad_info is missing; an empty map then clears the stored city and
			// code.
			PreferenceUtil.LocationInfo.putCityInfo(infoMap, app);

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}
}
