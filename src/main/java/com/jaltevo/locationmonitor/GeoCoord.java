/*
 * Immutable latitude and longitude pair that CoordinateConverter returns, read back through its
 * two getters.
 */
package com.jaltevo.locationmonitor;

/**
 * A converted coordinate pair, latitude first.
 */
public class GeoCoord {
	private final double latitude;
	private final double longitude;

	public GeoCoord(double latitude, double longitude) {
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
