/*
 * Stand-in for Baidu's map SDK (an Android aar): a marker's image, by resource id.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
