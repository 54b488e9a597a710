// Stand-in for the com.baidu.location SDK (a location device; not served by any registry): the
// listener that LocationClient calls with each fix (FirstShowLocationReceiver, LoginLocationReceiver).
package com.baidu.location;

public interface BDLocationListener {

	/** Called on the main thread with each fix. */
	void onReceiveLocation(BDLocation location);
}
