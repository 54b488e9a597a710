/*
 * Base for paged requests. It holds the total, page and size counters plus location, keyword and
 * sort filters, which subclasses read directly because the fields are protected.
 */
package com.talredex.model;

public class PagedRequest {
	
	protected int total;
	/**
	 * Int fields default to 0, so page and size stay 0 until set.
	 */
	protected int page;
	protected int size;
	
	protected String province;
	protected String city;
	protected String keyword;
	protected String sort;

	public void setTotal(int val) {
		this.total = val;
	}

	public void setPage(int val) {
		this.page = val;
	}

	public int getTotal() {
		return total;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getPage() {
		return page;
	}
	
	public void setProvince(String val) {
		this.province = val;
	}
	
	public void setCity(String val) {
		this.city = val;
	}
	
	public void setKeyword(String val) {
		this.keyword = val;
	}
	
	public void setSort(String val) {
		this.sort = val;
	}
}
