package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class OrderRequest {
	private String orderId;
	private String payChannel;
	private String notifyUrl;
	private String returnUrl;
	private String subject;
	private String body;
	private String remark;
	private String sign;
	private String money;



	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	



	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public LinkedList buildQueryParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("oid", orderId + ""));

		return params;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public LinkedList buildMoneyParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("money", money + ""));
		return params;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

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
	
	

	// WeChat prepay answer: PayDao stores "timestamp" in remark
	public String getTimeStamp() {
		return remark;
	}
}
