// Stand-in for the com.baidu.location SDK (a location device; not served by any registry): reports
// the coordinates given by the system properties talredex.lat / talredex.lng (default: Qingdao,
// 36.0671 / 120.3826) to the registered listeners. start() posts the first fix on the main looper;
// with a scan span of 1000 ms or more, a fix follows every scan span until stop(); below 1000 ms
// there is one fix only. The properties are read at each fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	static final double DEFAULT_LAT = 36.0671;
	static final double DEFAULT_LNG = 120.3826;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = new BDLocation(coordinate("talredex.lat", DEFAULT_LAT),
					coordinate("talredex.lng", DEFAULT_LNG));
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			int span = option.getScanSpan();
			if (started && span >= 1000) {
				handler.postDelayed(this, span);
			} else {
				started = false;
			}
		}
	};

	/**
	 * The context is only kept here, unlike the real client, which uses it to bind its location
	 * service.
	 */
	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(fix);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(fix);
	}

	private static double coordinate(String property, double fallback) {
		String value = System.getProperty(property);
		if (value == null) {
			return fallback;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
