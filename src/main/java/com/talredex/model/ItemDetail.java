/*
 * Holds one item's detail fields as strings, plus an untyped list and a quantity. It also builds a
 * name-value pair list made of the shared token and this item's id.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ItemDetail {

	private String id;
	private String name;
	private String title;
	private String subtitle;
	private String price;
	private String status;
	private String image;
	private String remark;
	private String spec;
	private String code;
	private String introduction;
	private String weight;
	private String expireTime;
	/**
	 * A raw List with no element type, so callers cast whatever they stored.
	 */
	private List items;
	/**
	 * Defaults to 0 until setQuantity runs.
	 */
	private int quantity;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPrice() {
		return price;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List getItems() {
		return items;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Returns a new list on each call, with the token first and the id second. The token is read
	 * from MyActivity's static field at call time, so it reflects whatever value is held then.
	 */
	public LinkedList buildParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));
		// id + "" yields id unchanged when it is set, and the four letters null when id is null,
		// so the pair is always present.
		params.add(new BasicNameValuePair("id", id + ""));

		return params;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

}
