/*
 * Pool task that hands the login activity's latitude and longitude to LocationUtil; exceptions are
 * printed and nothing is reported back.
 */
package com.talredex.view;

import com.talredex.utils.LocationUtil;

class LoginLocationTask implements Runnable {
	final LoginActivity activity;

	LoginLocationTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			LocationUtil.updateLocationFromCoords(activity,
					activity.latitude, activity.longitude);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
