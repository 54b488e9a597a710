/*
 * Pool task that passes the activity's stored latitude and longitude to LocationUtil; any
 * exception is only printed, and no message is sent back to the screen.
 */
package com.talredex.view;

import com.talredex.utils.LocationUtil;

class FirstShowLocationTask implements Runnable {
	final FirstShowActivity activity;

	FirstShowLocationTask(FirstShowActivity activity) {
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
