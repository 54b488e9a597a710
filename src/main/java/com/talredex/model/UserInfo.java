package com.talredex.model;

import com.talredex.base.MyActivity;

import java.io.Serializable;
import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Serializable account data. Every field starts as null when the no-argument constructor is used.
 */
public class UserInfo implements Serializable {

	private String account;
	private String password;
	private String nickname;
	private String avatar;
	private String description;

	public UserInfo() {}

	/**
	 * Argument order is account, password, nickname, avatar.
	 */
	public UserInfo(String c, String p, String nn, String logo) {
		account  = c;
		password = p;
		nickname = nn;
		avatar = logo;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String uid) {
		this.account = uid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String pwd) {
		this.password = pwd;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String logo) {
		this.avatar = logo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sends only the session token; none of this object's fields are included.
	 */
	public LinkedList buildParams() {
		LinkedList<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("token", MyActivity.token));

		return params;
	}

}
