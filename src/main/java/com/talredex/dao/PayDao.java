/*
 * Wraps the payment calls: WeChat Pay parameters for an order or for a recharge, creating a
 * balance recharge, and paying from the balance. Every call posts the request's own parameter map
 * and checks the reply with ParsingJsonString.parsing, turning a rejection into null or false. A
 * reply that isn't JSON, or one missing a key read with getString or getInt, throws JSONException.
 */
package com.talredex.dao;

import com.talredex.model.OrderRequest;
import com.talredex.utils.HttpUtil;
import com.talredex.utils.ParsingJsonString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付Dao
 */
public class PayDao extends BaseDao {

	/** 获取微信支付参数 */
	public static OrderRequest getWepayData(OrderRequest orderRequest) throws JSONException {
		// The seven signing fields are copied verbatim into a new OrderRequest.
		// getRechargeWepayData reads the same keys, so renaming one means changing both.
		String data = HttpUtil.httpPost("apps/getWepayData", orderRequest.buildQueryParams());

		JSONObject jObject = new JSONObject(data);

		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			OrderRequest wepayData = new OrderRequest();

			wepayData.setAppId(jObject.getString("appid"));
			wepayData.setNonceStr(jObject.getString("noncestr"));
			wepayData.setPackageValue(jObject.getString("package"));
			wepayData.setPartnerId(jObject.getString("partnerid"));
			wepayData.setPrepayId(jObject.getString("prepayid"));
			wepayData.setTimeStamp(jObject.getString("timestamp"));
			wepayData.setSign(jObject.getString("sign"));

			return wepayData;
		}

	}

	/**
	 * doRecharge 接口 余额充值
	 * 
	 * @throws JSONException
	 */
	public static String doRecharge(OrderRequest orderRequest) throws JSONException {
		String data = HttpUtil.httpPost("apps/doRecharge", orderRequest.buildMoneyParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			OrderRequest order = new OrderRequest();
			// orderId is read as an int and turned into a string; for example, 1024 becomes
			// "1024". The temporary OrderRequest only carries that conversion, and a non-integer
			// orderId throws.
			order.setOrderId(jObject.getInt("orderId") + "");

			return order.getOrderId();
		}
	}

	/**
	 * payByMoney 接口 余额支付
	 * 
	 * @throws JSONException
	 */
	public static boolean payByMoney(OrderRequest orderRequest) throws JSONException {
		// Success is only the parsing verdict; the reply body is not read.
		String data = HttpUtil.httpPost("apps/payByMoney", orderRequest.buildOrderIdParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return false;

		} else {
			return true;
		}
	}

	/**
	 * getRechargeWepayData 充值接口
	 * 
	 * @throws JSONException
	 */
	public static OrderRequest getRechargeWepayData(OrderRequest orderRequest) throws JSONException {
		// Parses exactly like getWepayData, but builds the request with buildDetailParams.
		String data = HttpUtil.httpPost("apps/getRechargeWepayData", orderRequest.buildDetailParams());
		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			OrderRequest wepayData = new OrderRequest();

			wepayData.setAppId(jObject.getString("appid"));
			wepayData.setNonceStr(jObject.getString("noncestr"));
			wepayData.setPackageValue(jObject.getString("package"));
			wepayData.setPartnerId(jObject.getString("partnerid"));
			wepayData.setPrepayId(jObject.getString("prepayid"));
			wepayData.setTimeStamp(jObject.getString("timestamp"));
			wepayData.setSign(jObject.getString("sign"));

			return wepayData;
		}
	}
}
