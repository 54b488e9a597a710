/*
 * Blocking HTTP helpers built on the Apache client. Each call creates a new DefaultHttpClient,
 * sends one GET or form-encoded POST, and returns the body read as UTF-8. Failures are printed and
 * give an empty string, so callers see "" rather than an exception. POST paths are relative to
 * BaseDao.serverURL, except the lookup address, which is sent as given.
 */
package com.talredex.utils;

import com.base.balibrary.base.BaseApplication;
import com.talredex.dao.BaseDao;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 
 * Description：Android网络请求处理
 *
 */
public class HttpUtil {

	// 服务器地址查询接口（系统属性 talredex.lookup 可改）
	public static String lookupUrl() {
		return System.getProperty("talredex.lookup", "http://api.appserver.example/apps/getTheBestServer");
	}

	// http请求数据，get向服务器请求
	public static String httpGet(String url) {
		HttpGet get = new HttpGet(url);
		DefaultHttpClient client = new DefaultHttpClient();
		// Starts empty so a failed request returns "" instead of null.
		String result = "";
		try {
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			result = EntityUtils.toString(entity, "UTF-8");

			BaseApplication.logMessage("http post:" + result.toString());

		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	// contentType 未被使用，charset 用于参数编码
	public static String httpPost(String contentType, String charset, String url, LinkedList<NameValuePair> params) {

		BaseApplication.logMessage("http post:" + url);

		String httpUrl = url;
		// Only an exact match with the lookup address counts as absolute; any other url is
		// appended to BaseDao.serverURL, so callers pass a relative path.
		if (!url.equals(lookupUrl())) {
			httpUrl = BaseDao.serverURL + url;
		}

		if (params == null) {
			// A null parameter list becomes an empty one so the form entity can still be built.
			params = new LinkedList<NameValuePair>();
		}

		HttpPost post = new HttpPost(httpUrl); // HttpPost方式请求，第一步：创建HttpPost对象
		// The header is fixed to utf-8; the charset argument only affects how UrlEncodedFormEntity
		// encodes the parameters.
		post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		HttpEntity paramEntity = null; // 设置http传递参数
		try {
			paramEntity = new UrlEncodedFormEntity(params,
					charset);
			post.setEntity(paramEntity);
			System.out.println(EntityUtils.toString(post.getEntity()));
		} catch (UnsupportedEncodingException e1) { // 为post请求设置请求参数

			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		DefaultHttpClient httpClient = new DefaultHttpClient(); // 第二步:创建DefaultHttpClient对象

		String result = "";
		try {
			HttpResponse response = httpClient.execute(post); // 第三步,执行请求，获取服务器发回的相应
			HttpEntity entity = response.getEntity(); // 获取response得到的实体
			result = EntityUtils.toString(entity, "UTF-8"); // 第四步，解析服务器发回的相应

			BaseApplication.logMessage("http post:" + result.toString());

		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;

	}

	public static String httpPost(String url, LinkedList<NameValuePair> params) {
		// Shortcut that encodes parameters as UTF-8; the first argument is not read by the full
		// overload.
		return httpPost("text/html", "UTF-8", url, params);
	}

}
