/*
 * Fetches one page of recharge records. It posts the request's finished-list parameters and checks
 * the reply with ParsingJsonString.parsing. It returns null on rejection, otherwise a new
 * FinishedListRequest holding the total and one OrderInfo per row.
 */
package com.talredex.dao;

import com.talredex.model.FinishedListRequest;
import com.talredex.model.OrderInfo;
import com.talredex.utils.HttpUtil;
import com.talredex.utils.ParsingJsonString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值Dao
 * 
 */
public class RechargeDao extends BaseDao {
	/** 充值记录接口 */
	public static FinishedListRequest getRechargeList(FinishedListRequest fLR) throws JSONException {
		String data = HttpUtil.httpPost("apps/getRechargeList", fLR.buildFinishedParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;
		} else {
			FinishedListRequest finishedListRequest = new FinishedListRequest();

			// optInt yields 0 when total is missing or not numeric, so this call never fails on
			// the count.
			finishedListRequest.setTotal(jObject.optInt("total"));
			List<OrderInfo> orderList = new ArrayList<OrderInfo>();
			JSONArray jsonArray = jObject.getJSONArray("data");
			// Every row must carry all seven keys. One missing key throws JSONException, and no
			// partial list is returned.
			for (int i = 0; i < jsonArray.length(); i++) {
				OrderInfo oi = new OrderInfo();
				oi.setOrderNo(jsonArray.getJSONObject(i).getString("id"));
				oi.setAmount(jsonArray.getJSONObject(i).getString("pay"));
				oi.setPaid(jsonArray.getJSONObject(i).getString("is_pay"));
				oi.setStatus(jsonArray.getJSONObject(i).getString("status"));

				oi.setBalance(jsonArray.getJSONObject(i).getString("remain"));
				oi.setPayTime(jsonArray.getJSONObject(i).getString("time"));

				oi.setRemark(jsonArray.getJSONObject(i).getString("bank_type"));

				orderList.add(oi);
			}
			finishedListRequest.setItems(orderList);

			return finishedListRequest;

		}
	}

}
