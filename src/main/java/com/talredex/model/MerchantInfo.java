/*
 * Stores a merchant's profile and address fields as plain strings. It builds a request pair list
 * that carries only the shared token and none of these fields.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class MerchantInfo {

	/**
	 * Every field is null until its setter runs, and setters assign without checks.
	 */
	private String id;
	private String name;
	private String logo;
	private String license;
	private String phone;
	private String contact;
	/**
	 * City, province, district, street and zip are held separately from address; nothing here
	 * combines them, so each must be set on its own.
	 */
	private String city;
	private String province;
	private String district;
	private String street;
	private String zip;
	private String email;
	private String address;
	private String description;
	private String website;
	private String remark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String val) {
		this.contact = val;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String val) {
		this.city = val;
	}

	public String getEmail() {
		return email;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getDescription() {
		return description;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getRemark() {
		return remark;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getLogo() {
		return logo;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getPhone() {
		return phone;
	}

	public void setEmail(String val) {
		this.email = val;
	}

	/**
	 * Builds a fresh list on each call with a single pair. The token is read from MyActivity's
	 * static field when called, so a later change to it shows up in later lists.
	 */
	public LinkedList buildParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));

		return params;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDescription(String val) {
		this.description = val;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setRemark(String val) {
		this.remark = val;
	}

	public void setLogo(String val) {
		this.logo = val;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public void setPhone(String val) {
		this.phone = val;
	}

}
