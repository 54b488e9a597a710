/*
 * Two calls that both post a fresh MerchantInfo's parameters. getShopInfo returns null on a
 * rejected reply or copies nine info keys into a new MerchantInfo. logout returns
 * ParsingJsonString.parsing's result directly.
 */
package com.talredex.dao;

import com.talredex.model.MerchantInfo;
import com.talredex.utils.HttpUtil;
import com.talredex.utils.ParsingJsonString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户Dao
 * 
 */
public class ShopDao extends BaseDao {
	/** 获取商户信息 apps/getShopInfo */
	public static MerchantInfo getShopInfo() throws JSONException {
		String data = HttpUtil.httpPost("apps/getShopInfo", new MerchantInfo().buildParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			MerchantInfo merchant = new MerchantInfo();
			JSONObject info = jObject.getJSONObject("info");
			// Each info key goes into the setter on its line, for example money into setCity and
			// balance into setRemark. All nine keys must exist, or getString throws.
			merchant.setId(info.getString("type"));
			merchant.setName(info.getString("name"));
			merchant.setContact(info.getString("company"));
			merchant.setCity(info.getString("money"));
			merchant.setEmail(info.getString("score"));
			merchant.setDescription(info.getString("income"));
			merchant.setRemark(info.getString("balance"));
			merchant.setLogo(info.getString("shop"));
			merchant.setPhone(info.getString("level"));
			return merchant;
		}
	}

	/** 退出登录 apps/logout */
	public static boolean logout() throws JSONException {
		String data = HttpUtil.httpPost("apps/logout", new MerchantInfo().buildParams());

		JSONObject jObject = new JSONObject(data);
		return ParsingJsonString.parsing(jObject);
	}

}
