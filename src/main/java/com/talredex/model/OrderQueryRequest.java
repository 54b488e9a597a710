/*
 * Adds order filters to the paging fields inherited from PagedRequest and turns token, page, size
 * and the filters into a name-value list. It also holds an untyped orders list with its own
 * accessors.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderQueryRequest extends PagedRequest {

	private String type;
	private String status;
	private String orderNo;
	private String begin;
	private String end;
	private List orders;

	public List getOrders() {
		return orders;
	}

	public void setType(String val) {
		type = val;
	}

	public void setOrders(List orders) {
		this.orders = orders;
	}

	/**
	 * Pairs go out in a fixed order: token, page, size, type, status, no, begin, end. orderNo is
	 * sent under the key no, any unset filter goes out as the text null, and page and size are 0
	 * if never set.
	 */
	public LinkedList buildParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("page", page + ""));
		params.add(new BasicNameValuePair("size", size + ""));

		params.add(new BasicNameValuePair("type", type + ""));
		params.add(new BasicNameValuePair("status", status + ""));
		params.add(new BasicNameValuePair("no", orderNo + ""));
		params.add(new BasicNameValuePair("begin", begin + ""));
		params.add(new BasicNameValuePair("end", end + ""));

		return params;
	}

	public void setStatus(String val) {
		status = val;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public void setEnd(String end) {
		this.end = end;
	}

}
