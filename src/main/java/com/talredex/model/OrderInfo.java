package com.talredex.model;

public class OrderInfo {
	private String orderNo;
	private String productName;
	private String price;
	private String createTime;
	private String status;
	private String payTime;

	private String remark;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setStatus(String status) {
		this.status = status;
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
