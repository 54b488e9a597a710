/*
 * Stores the coordinates of a location fix on the login activity, then runs its loadTask on the
 * shared pool when online, or shows a no-network toast.
 */
package com.talredex.view;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LoginLocationReceiver implements BDLocationListener {
	final LoginActivity activity;

	LoginLocationReceiver(LoginActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		if (activity.isNetworkConnected(activity)) {
			LoginActivity.threadPool.execute(activity.loadTask);
		} else {
			activity.toastMessageNoNet(activity);
		}
	}
}
