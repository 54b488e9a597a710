/*
 * Holds one order's state, timestamps, shipping and contact data as strings, plus three raw lists,
 * and builds four name-value pair lists for order requests. Each builder starts a new list with
 * the token read from MyActivity at call time, then adds the order id under the key id or oid.
 * buildReasonParams also adds the reason and text fields, so setReason and setText must run before
 * it for those values to go out.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderDetail {

	/**
	 * Status is a free string; no set of allowed values is checked here.
	 */
	private String status;
	private String buyerName;
	/**
	 * The time fields are raw strings, stored and returned exactly as given.
	 */
	private String payTime;
	private String deliverTime;
	private String finishTime;
	private String cancelTime;
	private String refundTime;
	private String reviewTime;
	/**
	 * This is the field that buildReasonParams sends under the key txt.
	 */
	private String text;
	private String reason;
	private String trackingNo;
	private String carrier;
	private String postcode;
	private String remarks;
	private String signature;
	private String shipNo;
	private String shopName;
	private String orderId;
	private String phone;
	private String address;
	/**
	 * contactPhone and phone are separate fields, each with its own accessors.
	 */
	private String contactPhone;
	private String receiver;
	private String note;
	private String startTime;
	private String endTime;
	/**
	 * Raw lists without element types, so callers cast elements to whatever they put in.
	 */
	private List images;
	private List comments;
	private List items;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setComments(List comments) {
		this.comments = comments;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public List getItems() {
		return items;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setImages(List images) {
		this.images = images;
	}

	public List getComments() {
		return comments;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setDeliverTime(String deliverTime) {
		this.deliverTime = deliverTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public String getDeliverTime() {
		return deliverTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setReviewTime(String reviewTime) {
		this.reviewTime = reviewTime;
	}

	public String getRefundTime() {
		return refundTime;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getReviewTime() {
		return reviewTime;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getNote() {
		return note;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getText() {
		return text;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getTrackingNo() {
		return trackingNo;
	}

	public void setTrackingNo(String trackingNo) {
		this.trackingNo = trackingNo;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setShipNo(String shipNo) {
		this.shipNo = shipNo;
	}

	public String getPhone() {
		return phone;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getStatus() {
		return status;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setPostcode(String code) {
		this.postcode = code;
	}

	public List getImages() {
		return images;
	}

	public void setRemarks(String val) {
		this.remarks = val;
	}

	/**
	 * Sends the order id under the key id, while the other builders use oid.
	 */
	public LinkedList buildIdParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));
		// Concatenation turns a null orderId into the text null, so the pair is present even
		// before setOrderId runs.
		params.add(new BasicNameValuePair("id", orderId + ""));

		return params;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Uses the key oid and produces the same two pairs as buildOrderOidParams.
	 */
	public LinkedList buildOidParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("oid", orderId + ""));

		return params;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Same pairs as buildOidParams, in the same order: token, then oid.
	 */
	public LinkedList buildOrderOidParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("oid", orderId + ""));

		return params;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Produces four pairs in order: token, oid, reason, txt. The text field goes out under the
	 * shorter key txt.
	 */
	public LinkedList buildReasonParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("oid", orderId + ""));
		// An unset reason or text is sent as the text null rather than left out, because
		// concatenation converts null.
		params.add(new BasicNameValuePair("reason", reason + ""));
		params.add(new BasicNameValuePair("txt", text + ""));

		return params;
	}

}
