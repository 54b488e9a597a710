/*
 * Interprets server result codes. Zero means success; any other code makes parsing return false
 * after storing a readable message in the shared BaseDao.strError. Both overloads use
 * setErrorMessage, and the JSON one reads the code from the "rt" field.
 */
package com.talredex.utils;

import com.talredex.dao.BaseDao;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsingJsonString {
	
	public static final String STR_LOGIN_OUTTIME = "登陆已过期";

	private static void setErrorMessage(int errorCode){
		
		// Codes not listed, including positive ones, fall back to the default no-data message.
		switch(errorCode){
		case -101:
			BaseDao.strError = "请求缺少必要参数或存在错误参数";
			break;
		case -201:
			BaseDao.strError = "用户名或密码错误";
			break;
		case -202:
			BaseDao.strError = "用户不存在";
			break;
		case -203:
			BaseDao.strError = "工号不存在";
			break;
		case -204:
			BaseDao.strError = "密码错误次数过多";
			break;
		case -205:
			BaseDao.strError = "第一次登录需修改密码";
			break;
		case -206:
			BaseDao.strError = "账号已被禁用";
			break;
		case -207:
			BaseDao.strError = "余额不足";
			break;
		case -1:
			// Uses the public STR_LOGIN_OUTTIME constant, so callers can compare strError against
			// it to detect an expired login.
			BaseDao.strError = STR_LOGIN_OUTTIME;
			break;
		default:
			BaseDao.strError = "暂无数据";
			break;
		}

	}
	
	public static boolean parsing(int errorCode){
		boolean result = true;
		if (errorCode != 0) {
			setErrorMessage(errorCode);
			result = false;
		}
		return result;
		
	}
	
	public static boolean parsing(JSONObject jsonData) throws JSONException{
		boolean result = true;
		// getInt throws JSONException when "rt" is missing, and that exception passes to the
		// caller.
		int errorCode = jsonData.getInt("rt");
		if (errorCode != 0) {
			setErrorMessage(errorCode);
			result = false;
		}
		
		
		return result;
	}
}
