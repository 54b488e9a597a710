package com.talredex.dao;

/**
 * Shared state of the daos.
 */
public class BaseDao {

	/** Base address of the server (ends with "/"), found by CommonDao.fetchBestServer. */
	public static String serverURL = "";

	/** DES key of the server address and the login password. */
	public static final String APPKEY = "tRx7Kp2q";

	/** Message of the last call the server refused (set by ParsingJsonString). */
	public static String strError;
}
