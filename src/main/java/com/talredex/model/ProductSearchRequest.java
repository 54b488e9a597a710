/*
 * Builds a product search request from the inherited paging and filter fields, and holds an
 * untyped items list through its own accessors.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ProductSearchRequest extends PagedRequest {

	private List items;

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Pairs go out in order: token, page, size, province, city, keyword, sort. Each unset filter
	 * goes out as the text null.
	 */
	public LinkedList buildParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("page", page + ""));
		params.add(new BasicNameValuePair("size", size + ""));

		params.add(new BasicNameValuePair("province", province + ""));
		params.add(new BasicNameValuePair("city", city + ""));
		params.add(new BasicNameValuePair("keyword", keyword + ""));
		params.add(new BasicNameValuePair("sort", sort + ""));

		return params;
	}
}
