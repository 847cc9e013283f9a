/*
 * Centres the map on the tapped friend. The row position is mapped to a uid through FriendDao, the
 * uid is mapped to FriendInfo through FriendRegistry, and the map then zooms to level 15 at the
 * friend's stored location.
 */
package com.jaltevo.locationmonitor;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	
	final MonitorActivity activity;
	
	DeviceItemClickListener(MonitorActivity argActivity) {
		activity = argActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		int uid = FriendDao.getFriendUidAt(pos);
		FriendInfo info = FriendRegistry.getFriend(uid);
		// Friends with no map marker, or with no registry entry, are skipped, so tapping them
		// leaves the map where it is.
		if (info != null && info.marker != null) {
	        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(
	        		new LatLng(info.location.latitude, info.location.longitude), 15);
			activity.baiduMap.setMapStatus(status);
		}
	}
}
