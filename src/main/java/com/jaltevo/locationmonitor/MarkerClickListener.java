/*
 * Marker click handler that takes no action and returns true for every marker.
 */
package com.jaltevo.locationmonitor;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener
		implements BaiduMap.OnMarkerClickListener {

	final MonitorActivity monitorActivity;
	
	MarkerClickListener(MonitorActivity activity) {
		monitorActivity = activity;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		return true;
	}

}
