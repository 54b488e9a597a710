// Stand-in for the com.baidu.location SDK (a location device; not served by any registry): one
// location fix, as LocationClient hands it to the BDLocationListener.
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;

	public BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
