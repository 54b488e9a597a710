// Stand-in for the com.base.balibrary library (not served by any registry): the base Application
// class of that library, with the one static logging helper the app calls (HttpUtil, LoginHandler).
package com.base.balibrary.base;

import android.app.Application;
import android.util.Log;

public class BaseApplication extends Application {

	private static final String TAG = "balibrary";

	/** Writes a debug line to the Android log. */
	public static void logMessage(String message) {
		Log.d(TAG, String.valueOf(message));
	}
}
