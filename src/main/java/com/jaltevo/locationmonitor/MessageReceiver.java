/*
 * Turns each tracker broadcast into a screen update. Any MESSAGE_TYPE other than "Pos" just
 * reloads the friend list. A position is passed through gcj02Encrypt, stored in that friend's
 * FriendInfo and drawn by adding or moving the friend's single marker on the activity's map.
 */
package com.jaltevo.locationmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * Receives the tracker's broadcasts for the main screen: a friend's position moves its marker,
 * the other messages refresh the friend list.
 */
class MessageReceiver extends BroadcastReceiver {

	final MonitorActivity activity;

	MessageReceiver(MonitorActivity argActivity) {
		activity = argActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if( !"Pos".equals(intent.getStringExtra("MESSAGE_TYPE")) ) {
			activity.refreshList();
			return;
		}
		// A missing id extra reads as -1, and a uid not in FriendRegistry gets null, so such
		// positions are dropped and only registered friends get markers.
		FriendInfo info = FriendRegistry.getFriend(intent.getIntExtra("id", -1));
		if( info == null )
			return;
		// Missing coordinate extras read as 0.
		GeoCoord coord = CoordinateConverter.gcj02Encrypt(intent.getDoubleExtra("lati", 0), intent.getDoubleExtra("longi", 0));
		info.location.latitude = coord.getLatitude();
		info.location.longitude = coord.getLongitude();
		LatLng point = new LatLng(info.location.latitude, info.location.longitude);
		// The first position adds the marker and keeps it on the FriendInfo, and later ones move
		// it, so each friend has one overlay.
		if( info.marker == null )
			info.marker = (Marker) activity.baiduMap.addOverlay(new MarkerOptions().position(point)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher)));
		else
			info.marker.setPosition(point);
	}
}
