/*
 * Provides shared lookups: an indexed city list built from the bundled city.json asset, the server
 * address, and a login token. Both network calls post a request, wrap the reply in a JSONObject
 * and let ParsingJsonString.parsing accept or reject it. An accepted reply is then copied into
 * static state, serverURL or MyActivity.token.
 */
package com.talredex.dao;

import android.content.Context;
import android.content.res.AssetManager;

import com.base.balibrary.utils.DES;
import com.base.balibrary.utils.PinyinUtil;
import com.talredex.base.MyActivity;
import com.talredex.model.LoginRequest;
import com.talredex.model.StringTriple;
import com.talredex.utils.HttpUtil;
import com.talredex.utils.ParsingJsonString;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共接口Dao
 * 
 */
public class CommonDao extends BaseDao {

	/**
	 * 读取城市列表 通过assets json文件读取城市列表
	 */
	public static List getCityList(Context context) {
		// Returns a raw List of StringTriple(id, name, tag). The list is empty, never null, when
		// the asset can't be read or parsed.
		List cityList = new ArrayList();
		StringBuilder stringBuilder = new StringBuilder();
		AssetManager assetManager = context.getAssets(); /* 获得assets资源管理器 */
		InputStream inputStream = null;
		/** 通过assets资源管理器 读取本地json文件内容 */
		{
			try {
				inputStream = assetManager.open("city.json");
				byte[] bs = new byte[4096];
				int length;
				// Each 4096-byte chunk is decoded as UTF-8 and appended until read returns -1. If
				// opening or reading fails, the builder stays empty or partial, so the JSON step
				// below throws and the exception is swallowed.
				while ((length = inputStream.read(bs)) != -1) {
					stringBuilder.append(new String(bs, 0, length, "utf-8"));
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		try {
			JSONObject jsonObject = new JSONObject(stringBuilder.toString());
			JSONArray jsonArray = jsonObject.getJSONArray("city");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject cityObject = jsonArray.getJSONObject(i);
				String id = cityObject.getString("id");
				String name = cityObject.getString("name");
				// 首字母作为城市索引
				String tag = PinyinUtil.getPinyin(name).substring(0, 1).toUpperCase();
				cityList.add(new StringTriple(id, name, tag));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cityList;
	}

	/** 获取服务器地址 接口 */
	public static boolean fetchBestServer() throws JSONException {
		// Posts to the absolute HttpUtil.lookupUrl() instead of an apps/ path. A reply that isn't
		// JSON throws JSONException to the caller.
		String data = HttpUtil.httpPost(HttpUtil.lookupUrl(), null);

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return false;

		} else {
			serverURL = DES.decodeValue(APPKEY, jObject.optString("host"));

			// serverURL falls back to the DES-decoded serverIp only when the decoded host equals
			// "".
			if (serverURL.equals("")) {
				serverURL = DES.decodeValue(APPKEY, jObject.optString("serverIp"));
			}
			return true;
		}
	}

	/**
	 * 获取Token 接口 fetchToken
	 * 
	 * @throws JSONException
	 */
	public static boolean fetchToken(LoginRequest loginRequest) throws JSONException {
		String data = HttpUtil.httpPost("apps/getToken", loginRequest.buildLoginParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return false;

		} else {
			// optString stores "" when the reply has no token key.
			MyActivity.token = jObject.optString("token");
			return true;
		}
	}

}
