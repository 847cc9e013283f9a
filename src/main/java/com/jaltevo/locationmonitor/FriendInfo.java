/*
 * Per-friend record; location starts as a non-null 0,0 pair and subscribed as false.
 */
package com.jaltevo.locationmonitor;

import com.baidu.mapapi.map.Marker;

public class FriendInfo {
	public String name;
	public String phone;
	public int pwd;
	public boolean subscribed = false;
	
	public Marker marker = null;
	public LocationData location = null;
	
	public FriendInfo() {
		location = new LocationData();
	}
}
