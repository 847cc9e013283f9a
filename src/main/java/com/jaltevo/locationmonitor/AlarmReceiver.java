package com.jaltevo.locationmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of LocationTracker's alarms: each one asks the running tracker for a fix.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no running tracker in AppState the alarm does nothing.
		if( AppState.monitorService != null )
			AppState.monitorService.requestLocation();
	}
}
