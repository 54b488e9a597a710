/*
 * Mutable holder of five strings, name, phone, address, zip and label; each setter stores its
 * argument as given, each getter returns it unchanged, and nothing here validates, trims or
 * converts a value.
 */
package com.talredex.model;

/**
 * One price line of an order, with every field null until set. label has a setter but no getter.
 */
public class PriceItem {
	
	private String name;
	private String phone;
	private String address;
	private String zip;
	private String label;

	public String getName() {
		return name;
	}
	
	public void setName(String val) {
		this.name = val;
	}
	
	
	public String getPhone() {
		return phone;
	}
	
	public void setPhone(String val) {
		this.phone = val;
	}
	
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String val) {
		this.address = val;
	}

	public String getZip() {
		return zip;
	}
	
	public void setZip(String val) {
		this.zip = val;
	}
	
	public void setLabel(String val) {
		this.label = val;
	}
}
