/*
 * Caches one row's views, stored as its tag, plus the uid the adapter rewrites on each bind.
 */
package com.jaltevo.locationmonitor;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ListRowHolder {
	public ImageView stateImage;
	public ImageButton connButton;
	public ImageButton locateButton;
	public TextView nameText;
	public TextView uidText;
	public int uid;
	
	final MonitorListAdapter adapter;
	
	ListRowHolder(MonitorListAdapter adapter) {
		this.adapter = adapter;
	}
}
