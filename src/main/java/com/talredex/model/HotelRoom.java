/*
 * Carries one hotel-room goods record and the order placed on it as plain strings set one by one,
 * then turns the order fields into name-value pair lists for HTTP calls. buildGoodsParams and
 * buildOrderParams read the fields and the static MyActivity.token at the moment they are called,
 * so every needed setter must run first; OrderPaymentActivity, for example, sets goodsId,
 * templateId, num, name, phone, begin and end before its order goes out. Nothing is validated or
 * converted on the way in or out.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Goods and order data. Only goodsId, templateId, num, name, phone, begin and end reach the
 * request builders; the other fields are not sent by this class.
 */
public class HotelRoom {

	private String title;
	private String description;
	private String category;
	private String cover;
	private String price;
	private String detail;
	private String remark;
	private String area;
	private String validity;
	private String stock;
	private String maxBuy;
	private String faceValue;
	private String province;
	private String city;
	private String cost;
	private String address;
	private String brand;
	private String status;
	private String origin;
	/**
	 * Stored as a raw List; it is the exact list passed to setDayList, not a copy.
	 */
	private List dayList;
	/**
	 * Sent as tid, while goodsId is sent as gid, by both build methods.
	 */
	private String templateId;
	private String goodsId;
	private String name;
	private String begin;
	private String end;
	private String num;
	private String phone;

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setDayList(List dayList) {
		this.dayList = dayList;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getFaceValue() {
		return faceValue;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCost() {
		return cost;
	}

	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}

	public String getBrand() {
		return brand;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getCover() {
		return cover;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCategory() {
		return category;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDescription() {
		return description;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getArea() {
		return area;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getValidity() {
		return validity;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStock() {
		return stock;
	}

	/**
	 * maxBuy, like title, remark, status, detail, province, city, address and origin, has a setter
	 * but no getter here.
	 */
	public void setMaxBuy(String maxBuy) {
		this.maxBuy = maxBuy;
	}

	/**
	 * Returning the raw list as List<Article> is an unchecked conversion, so a non-Article element
	 * only fails where a caller reads it as an Article.
	 */
	@SuppressWarnings("unchecked")
	public List<Article> getDayList() {
		return dayList;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Goods lookup parameters: the token, gid from goodsId and tid from templateId.
	 */
	public LinkedList buildGoodsParams() {

		// A new list is built on each call, so a caller may change it freely; a null goodsId or
		// templateId is sent as the text "null".
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("gid", goodsId + ""));
		params.add(new BasicNameValuePair("tid", templateId + ""));

		return params;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Adds quantity, contact and date range to the goods pairs. Every field is a String, and any
	 * unset one is sent as "null".
	 */
	public LinkedList buildOrderParams() {

		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		// The first three pairs repeat buildGoodsParams in the same order, built here again rather
		// than by calling it.
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("gid", goodsId + ""));
		params.add(new BasicNameValuePair("tid", templateId + ""));
		params.add(new BasicNameValuePair("num", num + ""));
		params.add(new BasicNameValuePair("name", name + ""));
		params.add(new BasicNameValuePair("phone", phone + ""));
		params.add(new BasicNameValuePair("begin", begin + ""));
		params.add(new BasicNameValuePair("end", end + ""));
		// Fixed value, the same for every order built here.
		params.add(new BasicNameValuePair("port_type", "1"));

		return params;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	// room calendar (HotelDao.getHotelDetail(HotelRoom))
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the detail field, whatever setDetail last stored; nothing else here reads detail.
	 */
	public String getCheckOut() {
		return detail;
	}

	/**
	 * Returns the maxBuy field set by setMaxBuy; this is the only reader of maxBuy in the class.
	 */
	public String getNights() {
		return maxBuy;
	}
}
