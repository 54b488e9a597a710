/*
 * Carries an order id, an amount and a set of payment fields, and builds token-bearing parameter
 * lists for order lookups and money requests. Each builder sends the token plus one value: orderId
 * under "oid" or "orderId", or money under "money". The payment fields (appId, nonceStr,
 * packageValue, partnerId, prepayId, timeStamp, sign) are only stored and returned, and no builder
 * here includes them.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class OrderRequest {
	private String orderId;
	private String appId;
	private String nonceStr;
	private String packageValue;
	private String partnerId;
	private String prepayId;
	private String timeStamp;
	private String sign;
	private String money;



	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}
	



	public String getPackageValue() {
		return packageValue;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	/**
	 * Sends orderId under "oid". buildDetailParams produces an identical pair list, so the two
	 * give the same request body.
	 */
	public LinkedList buildQueryParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("oid", orderId + ""));

		return params;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * money has only a setter, and this is the only place it is sent. An unset amount goes out as
	 * the text "null".
	 */
	public LinkedList buildMoneyParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("money", money + ""));
		return params;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Uses the same value as buildQueryParams but under the key "orderId", so the key must match
	 * what the receiving endpoint reads.
	 */
	public LinkedList buildOrderIdParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("orderId", orderId + ""));
		return params;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public LinkedList buildDetailParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("oid", orderId + ""));

		return params;
	}
	
	

	public String getTimeStamp() {
		return timeStamp;
	}
}
