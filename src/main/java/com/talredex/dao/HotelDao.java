/*
 * Four static calls to the server's hotel endpoints. Each posts parameters from a model object
 * through HttpUtil.httpPost, parses the reply as a JSONObject, and returns null, or 0 for an
 * order, when ParsingJsonString.parsing rejects it. Otherwise it copies reply keys into new model
 * objects. The list call yields a ProductSearchRequest of ItemDetail hotels, and the detail call
 * an ItemDetail with HotelRoom rooms. The room call yields a HotelRoom with an Article for each
 * calendar entry, and the order call returns the new order id.
 */
package com.talredex.dao;

import com.talredex.model.Article;
import com.talredex.model.ItemDetail;
import com.talredex.model.ProductSearchRequest;
import com.talredex.model.HotelRoom;
import com.talredex.utils.HttpUtil;
import com.talredex.utils.ParsingJsonString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店Dao
 * 
 */
public class HotelDao extends BaseDao {
	/** 获取酒店列表 apps/getGoods/hotel */
	public static ProductSearchRequest getHotelGoods(ProductSearchRequest productSearchRequest) throws JSONException {
		String data = HttpUtil.httpPost("apps/getGoods/hotel", productSearchRequest.buildParams());

		// Reply text that is not a JSON object makes this throw JSONException, which reaches the
		// caller like every parse error in this class.
		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			ProductSearchRequest searchRequest = new ProductSearchRequest();
			List<ItemDetail> hotels = new ArrayList<ItemDetail>();

			// optInt gives 0 when count is missing. The item fields below use getString, so one
			// absent key throws and ends the whole call.
			searchRequest.setTotal(jObject.optInt("count"));

			// Without a data key the result still carries an empty list, not null.
			if (jObject.has("data")) {
				JSONArray hotelArray = jObject.getJSONArray("data");
				for (int i = 0; i < hotelArray.length(); i++) {
					JSONObject item = hotelArray.getJSONObject(i);
					ItemDetail hotel = new ItemDetail();
					// Each reply key goes into the setter on its line, for example addr into
					// setPrice and s_price into setTitle. Readers must use the matching getter.
					hotel.setId(item.getString("id"));
					hotel.setName(item.getString("title"));
					hotel.setStatus(item.getString("rank"));
					hotel.setPrice(item.getString("addr"));
					hotel.setTitle(item.getString("s_price"));
					hotel.setExpireTime(item.getString("intro"));
					hotels.add(hotel);
				}
			}
			searchRequest.setItems(hotels);

			return searchRequest;
		}
	}

	/** 获取酒店详情 apps/getGoodsDetail/hotel */
	public static ItemDetail getHotelDetail(ItemDetail itemDetail) throws JSONException {
		String data = HttpUtil.httpPost("apps/getGoodsDetail/hotel", itemDetail.buildParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			ItemDetail hotel = new ItemDetail();
			List<HotelRoom> rooms = new ArrayList<HotelRoom>();

			JSONObject info = jObject.getJSONObject("info");
			// The id is carried over from the request object rather than read from the reply.
			hotel.setId(itemDetail.getId());
			hotel.setName(info.getString("title"));
			hotel.setStatus(info.getString("type"));
			hotel.setPrice(info.getString("addr"));
			hotel.setIntroduction(info.getString("details"));

			// Unlike in the list call, info and rooms are required here: getJSONObject and
			// getJSONArray throw JSONException when either is absent.
			JSONArray roomArray = jObject.getJSONArray("rooms");
			for (int i = 0; i < roomArray.length(); i++) {
				JSONObject item = roomArray.getJSONObject(i);
				HotelRoom room = new HotelRoom();
				room.setTemplateId(item.getString("id"));
				room.setGoodsId(item.getString("ggid"));
				room.setPrice(item.getString("type"));
				room.setFaceValue(item.getString("title_pre"));
				room.setCost(item.getString("title"));
				room.setValidity(item.getString("s_price"));
				room.setStock(item.getString("txt"));
				rooms.add(room);
			}
			hotel.setItems(rooms);

			return hotel;
		}
	}

	/** 获取房型价格日历 apps/getGoodsType/hotel */
	public static HotelRoom getHotelDetail(HotelRoom room) throws JSONException {
		// Overloads getHotelDetail by parameter type. This version posts buildGoodsParams and
		// returns the room's calendar.
		String data = HttpUtil.httpPost("apps/getGoodsType/hotel", room.buildGoodsParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			return null;

		} else {
			HotelRoom order = new HotelRoom();
			List<Article> arts = new ArrayList<Article>();

			JSONObject info = jObject.getJSONObject("info");
			// Both ids are copied from the request, not from the reply.
			order.setGoodsId(room.getGoodsId());
			order.setTemplateId(room.getTemplateId());
			order.setBrand(info.getString("hotel"));
			order.setTitle(info.getString("title"));
			order.setCategory(info.getString("room"));
			order.setArea(info.getString("area"));
			order.setDetail(info.getString("checkout"));
			order.setMaxBuy(info.getString("nights"));

			JSONArray plainArray = jObject.getJSONArray("data");
			for (int i = 0; i < plainArray.length(); i++) {
				JSONObject item = plainArray.getJSONObject(i);
				Article article = new Article();
				// The keys yy, mm and dd go into setId, setTitle and setCover, and the remaining
				// keys follow the same line-by-line pairing.
				article.setId(item.getString("yy"));
				article.setTitle(item.getString("mm"));
				article.setCover(item.getString("dd"));
				article.setAuthor(item.getString("s_price"));
				article.setCreatedAt(item.getString("discount"));
				article.setCategory(item.getString("pre"));
				article.setRating(item.getString("pre_type"));
				article.setCount(item.getString("num"));
				article.setNote(item.getString("status"));
				arts.add(article);
			}
			order.setDayList(arts);

			return order;
		}
	}

	/** 提交酒店订单 apps/doOrder/hotel */
	public static int createHotelOrder(HotelRoom room) throws JSONException {
		String data = HttpUtil.httpPost("apps/doOrder/hotel", room.buildOrderParams());

		JSONObject jObject = new JSONObject(data);
		if (!ParsingJsonString.parsing(jObject)) {
			// 0 marks a refused order. A successful reply without an integer oid throws
			// JSONException instead.
			return 0;

		} else {
			return jObject.getInt("oid");
		}
	}

}
