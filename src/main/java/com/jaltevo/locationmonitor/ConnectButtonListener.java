/*
 * Toggles the subscription for a list row's uid through the tracker service.
 */
package com.jaltevo.locationmonitor;

import android.view.View;

class ConnectButtonListener
		implements View.OnClickListener {
	
	final MonitorListAdapter adapter;
	private final ListRowHolder holder;
	
	ConnectButtonListener(MonitorListAdapter adapter, ListRowHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		// The adapter enables stateImage only for subscribed friends, so a disabled image means
		// subscribe and an enabled one unsubscribe.
		if( AppState.monitorService != null ) {
			if( !holder.stateImage.isEnabled() )
				AppState.monitorService.subscribe(holder.uid);
			else
				AppState.monitorService.unsubscribe(holder.uid);
		}
	}
}
