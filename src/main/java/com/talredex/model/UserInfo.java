/*
 * Carries id, price, name, coverage and description as strings, and builds a request pair list
 * containing only the shared token.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.io.Serializable;
import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Serializable insurance data. Every field starts as null when the no-argument constructor is used.
 */
public class UserInfo implements Serializable {

	private String id;
	/**
	 * Price is stored as text, so any arithmetic needs parsing by the caller.
	 */
	private String price;
	private String name;
	private String coverage;
	private String description;

	public UserInfo() {}

	/**
	 * Argument order is id, price, name, coverage.
	 */
	public UserInfo(String id, String price, String name, String coverage) {
		// Description is left null here; only setDescription fills it.
		this.id = id;
		this.price = price;
		this.name = name;
		this.coverage = coverage;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCoverage() {
		return coverage;
	}

	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Builds a fresh list with one pair, the token read from MyActivity's static field at call
	 * time; none of this object's fields are sent.
	 */
	public LinkedList buildParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));

		return params;
	}

}
