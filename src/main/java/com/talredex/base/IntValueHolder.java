/*
 * A mutable holder for one int request type, which stays 0 until setRequestType is called.
 */
package com.talredex.base;

/**
 * Holds the request type of a request; the type doubles as the handler's message code.
 */
public class IntValueHolder {

	private int requestType;

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public int getRequestType() {
		return requestType;
	}
}
