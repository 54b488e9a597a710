/*
 * Collects a token, a finish flag and a page number into request parameters, and keeps the list
 * returned for that page in items.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FinishedListRequest extends PagedRequest {

	private List items;
	private String finishFlag;

	public List getItems() {
		return items;
	}

	public void setFinishFlag(String finishFlag) {
		this.finishFlag = finishFlag;
	}

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * finishFlag has a setter but no getter, so this method is the only way it leaves the object.
	 * If it was never set, it goes out as the text "null".
	 */
	public LinkedList buildFinishedParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("finish", finishFlag + ""));
		params.add(new BasicNameValuePair("page", page + ""));

		return params;
	}

}
