/*
 * Stand-in for Baidu's location SDK, which is a device service served only as an Android aar:
 * one fix as the host's own location service gave it.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private final Location fix;

	public BDLocation(Location fix) {
		this.fix = fix;
	}

	/**
	 * Android's raw coordinates; Baidu gives the set type.
	 */
	public double getLatitude() {
		return fix.getLatitude();
	}

	public double getLongitude() {
		return fix.getLongitude();
	}

	public float getSpeed() {
		return fix.getSpeed();
	}

	public float getDirection() {
		return fix.getBearing();
	}
}
