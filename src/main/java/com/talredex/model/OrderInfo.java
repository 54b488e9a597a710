/*
 * Plain holder for an order's number, amounts, status, payment time and remark, all kept as
 * strings, so no parsing or rounding happens here.
 */
package com.talredex.model;

public class OrderInfo {
	/**
	 * The amount, paid and balance values are stored exactly as the text supplied. Comparing or
	 * adding them up requires the caller to parse them first.
	 */
	private String orderNo;
	private String amount;
	private String paid;
	private String status;
	private String balance;
	private String payTime;

	private String remark;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPaid() {
		return paid;
	}

	public void setPaid(String paid) {
		this.paid = paid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getRemark() {
		return remark;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
