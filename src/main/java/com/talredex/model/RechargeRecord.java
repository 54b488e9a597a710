package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RechargeRecord {

	private String id;
	private String orderNo;
	private String userName;
	private String phone;
	private String address;
	private String status;
	private String city;
	private String province;
	private String street;
	private String zipCode;
	private String remark;
	private String note;
	private String extra;
	private String createTime;
	private int type;

	private List details;

	public String getId() {
		return id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDetails(List details) {
		this.details = details;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public String getZipCode() {
		return zipCode;
	}

	public void setProvince(String province) {
		this.province = province;

	}

	public String getCreateTime() {
		return createTime;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public List getDetails() {
		return details;

	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getStatus() {
		return status;

	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public LinkedList buildIdParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("id", id + ""));

		return params;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;

	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStreet() {
		return street;
	}
}
