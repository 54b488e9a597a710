/*
 * Builds paged keyword-search parameters from the inherited PagedRequest fields and the static
 * token, and holds the rows returned in results.
 */
package com.talredex.model;

import com.talredex.base.MyActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class KeywordSearchRequest extends PagedRequest {

	private List results;

	public List getResults() {
		return results;
	}

	public void setResults(List results) {
		this.results = results;
	}

	/**
	 * Sends the same seven keys, in the same order, as CityListRequest's builder. Unset fields
	 * become "null" through + "".
	 */
	public LinkedList buildSearchParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", MyActivity.token));
		params.add(new BasicNameValuePair("page", page + ""));
		params.add(new BasicNameValuePair("size", size + ""));
		params.add(new BasicNameValuePair("province", province + ""));
		params.add(new BasicNameValuePair("city", city + ""));
		params.add(new BasicNameValuePair("keyword", keyword + ""));
		params.add(new BasicNameValuePair("sort", sort + ""));

		return params;
	}

}
