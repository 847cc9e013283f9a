/*
 * On click, passes the row's current uid to the tracker service's stopLocating, doing nothing
 * while no service is set.
 */
package com.jaltevo.locationmonitor;

import android.view.View;

class LocateButtonListener
		implements View.OnClickListener {
	
	final MonitorListAdapter adapter;
	private final ListRowHolder holder;
	
	LocateButtonListener(MonitorListAdapter adapter, ListRowHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if( AppState.monitorService != null )
			AppState.monitorService.stopLocating( holder.uid );
	}
}
