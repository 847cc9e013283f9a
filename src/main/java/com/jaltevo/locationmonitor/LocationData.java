/*
 * Plain latitude and longitude pair; both start at 0.0.
 */
package com.jaltevo.locationmonitor;

public class LocationData {
	public double latitude;
	public double longitude;
}
