/*
 * A plain data holder for one attraction, with fifteen fields and a raw ticket list. buildIdParams
 * turns the current login token and the id into request parameters. Every getter here has a
 * matching setter, while some fields only have setters.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Attraction {

	private String id;
	private String title;
	private String level;
	private String phone;
	private String address;
	private String theme;
	private String city;
	private String province;
	private String hours;
	private String price;
	private String remark;
	private String note;
	private String extra;
	private String introduction;
	/**
	 * Stays 0 until setType is called.
	 */
	private int type;

	/**
	 * A raw list, so its element type is not fixed by this class.
	 */
	private List tickets;

	public String getId() {
		return id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTickets(List tickets) {
		this.tickets = tickets;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCity() {
		return city;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPrice() {
		return price;
	}

	public void setProvince(String province) {
		this.province = province;

	}

	public String getIntroduction() {
		return introduction;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	/**
	 * Returns the stored list itself, so changes made through it are visible in this object.
	 */
	public List getTickets() {
		return tickets;

	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTheme() {
		return theme;

	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Reads MyActivity.token when called, so parameters built before login carry the token value
	 * from that moment.
	 */
	public LinkedList buildIdParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		// id + "" turns a null id into the text "null" instead of failing.
		params.add(new BasicNameValuePair("id", id + ""));

		return params;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;

	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getHours() {
		return hours;
	}
}
