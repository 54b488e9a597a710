/*
 * Fetches the insurance list by posting a fresh UserInfo's parameters to apps/getInsuranceList. It
 * returns null when parsing rejects the reply. Otherwise it builds one UserInfo per data entry
 * from id, price, name and coverage, with intro set as the description.
 */
package com.talredex.dao;

import com.talredex.model.UserInfo;
import com.talredex.utils.HttpUtil;
import com.talredex.utils.ParsingJsonString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险Dao
 * 
 */
public class InsuranceDao extends BaseDao {
	/** 获取保险列表 apps/getInsuranceList */
	public static List<UserInfo> getInsuranceList() throws JSONException {
		String data = HttpUtil.httpPost("apps/getInsuranceList", new UserInfo().buildParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			List<UserInfo> insurances = new ArrayList<UserInfo>();
			// data is required here: a missing key throws, and an empty array gives an empty list.
			JSONArray array = jObject.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				UserInfo insurance = new UserInfo(item.getString("id"), item.getString("price"),
						item.getString("name"), item.getString("coverage"));
				insurance.setDescription(item.getString("intro"));
				insurances.add(insurance);
			}
			return insurances;
		}
	}

}
