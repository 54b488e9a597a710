/*
 * Takes a location fix and stores its latitude and longitude on the activity before anything else,
 * so the load task reads the new values. It then queues loadTask on the shared pool if the network
 * is up, or shows a no-network toast.
 */
package com.talredex.view;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class FirstShowLocationReceiver implements BDLocationListener {
	final FirstShowActivity activity;

	FirstShowLocationReceiver(FirstShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		if (activity.isNetworkConnected(activity)) {
			FirstShowActivity.threadPool.execute(activity.loadTask);
		} else {
			activity.toastMessageNoNet(activity);
		}
	}
}
