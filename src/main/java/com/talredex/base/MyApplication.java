/*
 * Opens the "userinfo" and "orderinfo" private preference files once, in onCreate, and publishes
 * them as statics. Both are null until the Application has been created.
 */
package com.talredex.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.balibrary.base.BaseApplication;

/**
 * The app's Application: opens the two preference files the screens share.
 */
public class MyApplication extends BaseApplication {

	/** Login data: "username", "password", "savePassword". */
	public static SharedPreferences mSharePre;
	/** Order data handed between screens: "dateprice", "type", "inorOut". */
	public static SharedPreferences iSharePre;

	@Override
	public void onCreate() {
		super.onCreate();
		mSharePre = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		iSharePre = getSharedPreferences("orderinfo", Context.MODE_PRIVATE);
	}
}
