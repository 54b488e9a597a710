/*
 * Wraps the order endpoints: detail, paged list, cancel, delete and refund. Each method posts the
 * argument's own parameter map to an apps/ path, parses the reply and checks it with
 * ParsingJsonString.parsing. A rejected reply becomes null or false. An accepted one is copied
 * field by field into new model objects, never into the argument. Most fields are read with
 * getString or getJSONArray, so any missing key throws JSONException and aborts the whole call.
 */
package com.talredex.dao;

import com.talredex.model.KeyValue;
import com.talredex.model.OrderDetail;
import com.talredex.model.OrderQueryRequest;
import com.talredex.model.PriceItem;
import com.talredex.utils.HttpUtil;
import com.talredex.utils.ParsingJsonString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 订单Dao
 * 
 */
public class OrderDao extends BaseDao {
	/** 获取订单详情 */
	public static OrderDetail getOrderDetail(OrderDetail od) throws JSONException {
		String data = HttpUtil.httpPost("apps/getOrderDetail", od.buildIdParams());

		JSONObject jObject = new JSONObject(data);

		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			OrderDetail order = new OrderDetail();
			JSONObject data_str_array = null;
			List<PriceItem> data_array = new ArrayList<PriceItem>();
			List<PriceItem> data__array = new ArrayList<PriceItem>();
			List<KeyValue> log_array = new ArrayList<KeyValue>();

			// Each server key goes to the setter on its own line, for example "go_time" into
			// setBuyerName and "discount_txt" into setCarrier. Keep key and setter together when
			// changing either.
			JSONObject jsonObject = jObject.getJSONObject("data");
			order.setOrderId(jsonObject.getString("id"));
			order.setShopName(jsonObject.getString("sid"));
			order.setBuyerName(jsonObject.getString("go_time"));
			order.setPayTime(jsonObject.getString("type"));
			order.setDeliverTime(jsonObject.getString("pay"));
			order.setFinishTime(jsonObject.getString("is_pay"));
			order.setCancelTime(jsonObject.getString("num"));
			order.setRefundTime(jsonObject.getString("num_use"));
			order.setReviewTime(jsonObject.getString("status"));
			order.setTrackingNo(jsonObject.getString("is_finish"));
			order.setShipNo(jsonObject.getString("discount"));
			order.setCarrier(jsonObject.getString("discount_txt"));

			if (jsonObject.getString("data") == null) {
				order.setItems(null);
			} else {
				// The nested "data" must be an object keyed by index strings; getJSONObject throws
				// if it is an array or a plain string.
				data_str_array = jsonObject.getJSONObject("data");

				// Only keys "0" through "29" are probed. Absent keys are skipped, and keys from
				// "30" up are never read. Each value is an array whose first five elements fill
				// name, phone, address, zip and label, in that order; shorter arrays leave the
				// later fields unset. Example: {"0":["A","123"],"2":["B"]} yields two items, the
				// first with name and phone, the second with only a name.
				for (int i = 0; i < 30; i++) {
					PriceItem sa = new PriceItem();
					if (data_str_array.has(i + "")) {
						if (data_str_array.getJSONArray(i + "").length() >= 1)
							sa.setName(data_str_array.getJSONArray(i + "").getString(0));

						if (data_str_array.getJSONArray(i + "").length() >= 2)
							sa.setPhone(data_str_array.getJSONArray(i + "").getString(1));

						if (data_str_array.getJSONArray(i + "").length() >= 3)
							sa.setAddress(data_str_array.getJSONArray(i + "").getString(2));

						if (data_str_array.getJSONArray(i + "").length() >= 4)
							sa.setZip(data_str_array.getJSONArray(i + "").getString(3));

						if (data_str_array.getJSONArray(i + "").length() >= 5)
							sa.setLabel(data_str_array.getJSONArray(i + "").getString(4));
						data_array.add(sa);
					}
				}
				order.setItems(data_array);
			}
			// An empty "data_" string means no comments. Otherwise it must be an array of arrays
			// with at least two elements each, mapped to name and phone, or getString(1) throws.
			if (jsonObject.getString("data_") == null || jsonObject.getString("data_").equals("")) {
				order.setComments(null);
			} else {
				JSONArray data_array_json = jsonObject.getJSONArray("data_");
				for (int i = 0; i < data_array_json.length(); i++) {
					PriceItem sa = new PriceItem();
					sa.setName(data_array_json.getJSONArray(i).getString(0));
					sa.setPhone(data_array_json.getJSONArray(i).getString(1));
					data__array.add(sa);
				}
				order.setComments(data__array);
			}

			order.setNote(jsonObject.getString("c_name"));
			order.setContactPhone(jsonObject.getString("c_phone"));
			order.setReceiver(jsonObject.getString("time"));
			order.setText(jsonObject.getString("txt"));
			order.setSignature(jsonObject.getString("cover"));
			order.setPhone(jsonObject.getString("other"));
			order.setPostcode(jsonObject.getString("refund_pay"));
			order.setRemarks(jsonObject.getString("refund_txt"));
			order.setStatus(jsonObject.getString("s_price"));
			order.setAddress(jsonObject.getString("bank_type"));
			order.setStartTime(jsonObject.getString("code"));
			order.setEndTime(jsonObject.getString("s_sms"));

			// "log" is read from the outer reply, not from the inner data object. Each entry's
			// time and txt become a KeyValue stored through setImages, and a missing "log" array
			// throws.
			JSONArray log_json = jObject.getJSONArray("log");
			for (int i = 0; i < log_json.length(); i++) {
				KeyValue kv = new KeyValue();
				kv.setKey(log_json.getJSONObject(i).getString("time"));
				kv.setValue(log_json.getJSONObject(i).getString("txt"));
				log_array.add(kv);
			}
			order.setImages(log_array);

			return order;
		}
	}

	/** 获取订单列表信息 接口 */
	public static OrderQueryRequest getOrderList(OrderQueryRequest oQR) throws JSONException {
		// Returns a new OrderQueryRequest holding the total and one page of orders, or null when
		// the reply is rejected.
		String data = HttpUtil.httpPost("apps/getOrderList", oQR.buildParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			OrderQueryRequest orderQueryRequest = new OrderQueryRequest();
			List<OrderDetail> order_list = new ArrayList<OrderDetail>();

			// total is read as a string and then parsed. A missing key gives "", and both that and
			// any non-numeric value throw NumberFormatException, which is not a JSONException.
			orderQueryRequest.setTotal(Integer.valueOf(jObject.optString("total")));
			JSONArray orderQRlist = jObject.getJSONArray("data");

			// List rows fill fewer fields than the detail call; for example, setShopName,
			// setBuyerName and the item, comment and log lists are not set here.
			for (int i = 0; i < orderQRlist.length(); i++) {
				OrderDetail od = new OrderDetail();
				od.setOrderId(orderQRlist.getJSONObject(i).getString("id"));
				od.setPayTime(orderQRlist.getJSONObject(i).getString("type"));
				od.setDeliverTime(orderQRlist.getJSONObject(i).getString("pay"));
				od.setFinishTime(orderQRlist.getJSONObject(i).getString("is_pay"));
				od.setCancelTime(orderQRlist.getJSONObject(i).getString("num"));
				od.setRefundTime(orderQRlist.getJSONObject(i).getString("num_use"));
				od.setReviewTime(orderQRlist.getJSONObject(i).getString("status"));
				od.setNote(orderQRlist.getJSONObject(i).getString("c_name"));
				od.setContactPhone(orderQRlist.getJSONObject(i).getString("c_phone"));
				od.setReceiver(orderQRlist.getJSONObject(i).getString("time"));
				od.setText(orderQRlist.getJSONObject(i).getString("txt"));
				od.setSignature(orderQRlist.getJSONObject(i).getString("cover"));

				order_list.add(od);
			}
			orderQueryRequest.setOrders(order_list);

			return orderQueryRequest;
		}
	}

	/** cancelOrder */
	public static boolean cancelOrder(OrderDetail orderDetail) throws JSONException {
		// Cancel, delete and refund share one shape: each returns only the parsing verdict and
		// ignores the reply body. They differ in the OrderDetail builder used: buildOidParams,
		// buildOrderOidParams or buildReasonParams.
		String data = HttpUtil.httpPost("apps/orderCancel", orderDetail.buildOidParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean deleteOrder(OrderDetail orderDetail) throws JSONException {
		String data = HttpUtil.httpPost("apps/orderDelete", orderDetail.buildOrderOidParams());
		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return false;
		} else {
			return true;
		}

	}

	public static boolean refundOrder(OrderDetail orderDetail) throws JSONException {
		String data = HttpUtil.httpPost("apps/orderRefund", orderDetail.buildReasonParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return false;
		} else {
			return true;
		}
	}

}
