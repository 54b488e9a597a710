/*
 * Wraps the ticket endpoints, all posted under an apps/.../ticket path: a keyword search list, the
 * type and price rows for one good, one attraction's detail with its ticket types, and order
 * submission. Each method posts the argument's parameter map, checks the reply with
 * ParsingJsonString.parsing and maps fields into new model objects; a rejection yields null or 0.
 * Fields are read with getString, so a missing key throws JSONException up to the caller, while
 * the search count uses optInt and defaults to 0.
 */
package com.talredex.dao;

import com.talredex.model.Article;
import com.talredex.model.KeywordSearchRequest;
import com.talredex.model.Attraction;
import com.talredex.model.ServiceOrder;
import com.talredex.utils.HttpUtil;
import com.talredex.utils.ParsingJsonString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 票务Dao
 * 
 */
public class TicketDao extends BaseDao {
	/**
	 * 获取票务列表 接口 getGoods
	 * 
	 * @throws JSONException
	 */
	public static KeywordSearchRequest getGoods(KeywordSearchRequest keywordSearchRequest) throws JSONException {
		String data = HttpUtil.httpPost("apps/getGoods/ticket", keywordSearchRequest.buildSearchParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			// Returns a new KeywordSearchRequest holding the total and this page's Attractions,
			// not the argument.
			KeywordSearchRequest searchRequest = new KeywordSearchRequest();

			List<Attraction> records = new ArrayList<Attraction>();

			searchRequest.setTotal(jObject.optInt("count"));

			// Without a "data" key, setResults is never called, so only the total is set on the
			// returned request.
			if (jObject.has("data")) {
				JSONArray recordArray = jObject.getJSONArray("data");
				for (int i = 0; i < recordArray.length(); i++) {
					Attraction record = new Attraction();

					record.setId(recordArray.getJSONObject(i).getString("id"));
					record.setTitle(recordArray.getJSONObject(i).getString("title"));
					record.setLevel(recordArray.getJSONObject(i).getString("rank"));
					record.setCity(recordArray.getJSONObject(i).getString("addr"));
					record.setProvince(recordArray.getJSONObject(i).getString("intro"));
					record.setHours(recordArray.getJSONObject(i).getString("times"));
					record.setPrice(recordArray.getJSONObject(i).getString("s_price"));

					records.add(record);
				}
				searchRequest.setResults(records);
			}

			return searchRequest;
		}

	}

	public static ServiceOrder getGoodsType(ServiceOrder serviceOrder) throws JSONException {
		String data = HttpUtil.httpPost("apps/getGoodsType/ticket", serviceOrder.buildOrderParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;
		} else {
			// The "info" object fills the ServiceOrder itself and the "data" array fills its
			// Article items. Both are required, and missing either throws.
			ServiceOrder order = new ServiceOrder();
			List<Article> arts = new ArrayList<Article>();

			JSONObject jsonObject = jObject.getJSONObject("info");
			order.setGid(jsonObject.getString("ggid"));
			order.setTicketType(jsonObject.getString("type"));
			order.setServiceCode(jsonObject.getString("title_pre"));
			order.setServiceType(jsonObject.getString("title"));
			order.setServiceStatus(jsonObject.getString("txt1"));
			order.setRemark(jsonObject.getString("txt2"));
			order.setPrice(jsonObject.getString("txt3"));
			order.setCreator(jsonObject.getString("txt4"));
			order.setCreatedBy(jsonObject.getString("txt5"));
			order.setUpdatedAt(jsonObject.getString("it1"));
			order.setMemo(jsonObject.getString("it2"));

			JSONArray plainArray = jObject.getJSONArray("data");
			for (int i = 0; i < plainArray.length(); i++) {
				Article article = new Article();
				// Each short key feeds the setter on its line, for example "yy" into setId and
				// "s_price" into setAuthor. Keep key and setter together when changing either.
				article.setId(plainArray.getJSONObject(i).getString("yy"));
				article.setTitle(plainArray.getJSONObject(i).getString("mm"));
				article.setCover(plainArray.getJSONObject(i).getString("dd"));
				article.setAuthor(plainArray.getJSONObject(i).getString("s_price"));
				article.setCreatedAt(plainArray.getJSONObject(i).getString("discount"));
				article.setCategory(plainArray.getJSONObject(i).getString("pre"));
				article.setRating(plainArray.getJSONObject(i).getString("pre_type"));
				article.setCount(plainArray.getJSONObject(i).getString("num"));
				article.setNote(plainArray.getJSONObject(i).getString("status"));
				article.setExtra(plainArray.getJSONObject(i).getString("pre1"));

				arts.add(article);
			}
			order.setItems(arts);

			return order;
		}
	}

	/**
	 * 获取票务详情 接口 getGoodsDetail
	 * 
	 * @throws JSONException
	 */
	public static Attraction getGoodsDetail(Attraction attraction) throws JSONException {
		String data = HttpUtil.httpPost("apps/getGoodsDetail/ticket", attraction.buildIdParams());
		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			// Builds a new Attraction from "info" and its ticket list from "types"; both keys are
			// required.
			Attraction goodsRR = new Attraction();

			List<ServiceOrder> goods_array = new ArrayList<ServiceOrder>();
			JSONObject jsonObject = jObject.getJSONObject("info");

			goodsRR.setTitle(jsonObject.getString("title"));
			goodsRR.setProvince(jsonObject.getString("intro"));
			goodsRR.setLevel(jsonObject.getString("rank"));
			goodsRR.setTheme(jsonObject.getString("sort"));
			goodsRR.setPhone(jsonObject.getString("open"));
			goodsRR.setAddress(jsonObject.getString("picture"));
			goodsRR.setCity(jsonObject.getString("addr"));

			goodsRR.setRemark(jsonObject.getString("map"));
			goodsRR.setNote(jsonObject.getString("zoom"));
			goodsRR.setExtra(jsonObject.getString("notice"));
			goodsRR.setIntroduction(jsonObject.getString("details"));
			goodsRR.setHours(jsonObject.getString("times"));

			JSONArray info_array = jObject.getJSONArray("types");

			// type_map keeps only distinct "type" strings, so setType receives the number of
			// different types, not the number of entries. Example: entries with types "1", "2",
			// "1" give three ServiceOrders but setType(2); an empty array gives 0.
			Map<String, Boolean> type_map = new HashMap<String, Boolean>();
			for (int i = 0; i < info_array.length(); i++) {
				type_map.put(info_array.getJSONObject(i).getString("type"), true);

				ServiceOrder serviceOrder = new ServiceOrder();
				serviceOrder.setTid(info_array.getJSONObject(i).getString("id"));
				serviceOrder.setServiceName(info_array.getJSONObject(i).getString("ggtype"));
				serviceOrder.setGid(info_array.getJSONObject(i).getString("ggid"));
				serviceOrder.setTicketType(info_array.getJSONObject(i).getString("type"));
				serviceOrder.setServiceCode(info_array.getJSONObject(i).getString("title_pre"));
				serviceOrder.setServiceType(info_array.getJSONObject(i).getString("title"));
				serviceOrder.setServiceStatus(info_array.getJSONObject(i).getString("txt1"));
				serviceOrder.setRemark(info_array.getJSONObject(i).getString("txt2"));
				serviceOrder.setPrice(info_array.getJSONObject(i).getString("txt3"));
				serviceOrder.setCreator(info_array.getJSONObject(i).getString("txt4"));
				serviceOrder.setCreatedBy(info_array.getJSONObject(i).getString("txt5"));
				serviceOrder.setUpdatedAt(info_array.getJSONObject(i).getString("it1"));
				serviceOrder.setMemo(info_array.getJSONObject(i).getString("it2"));
				serviceOrder.setExtra(info_array.getJSONObject(i).getString("status"));
				serviceOrder.setCategory(info_array.getJSONObject(i).getString("sales"));
				serviceOrder.setTag(info_array.getJSONObject(i).getString("province"));
				serviceOrder.setSource(info_array.getJSONObject(i).getString("city"));
				serviceOrder.setChannel(info_array.getJSONObject(i).getString("cover"));
				serviceOrder.setArea(info_array.getJSONObject(i).getString("m_price"));
				serviceOrder.setRegion(info_array.getJSONObject(i).getString("price"));
				serviceOrder.setQuantity(info_array.getJSONObject(i).getString("s_price"));

				goods_array.add(serviceOrder);
			}
			goodsRR.setType(type_map.size());
			goodsRR.setTickets(goods_array);
			return goodsRR;
		}
	}

	/**
	 * doOrder 提交票务订单
	 * 
	 * @throws JSONException
	 */
	public static int doOrder(ServiceOrder serviceOrder) throws JSONException {
		// Returns the new order's oid, or 0 when the reply is rejected, so callers treat 0 as
		// failure. A reply without an integer oid throws.
		String data = HttpUtil.httpPost("apps/doOrder/ticket", serviceOrder.buildFullOrderParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return 0;

		} else {
			return jObject.getInt("oid");
		}
	}

}
