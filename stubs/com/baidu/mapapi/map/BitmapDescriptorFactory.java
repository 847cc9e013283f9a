/*
 * Stand-in for Baidu's map SDK (an Android aar): makes marker images.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	/**
	 * Ignores the id; Baidu decodes that resource.
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
