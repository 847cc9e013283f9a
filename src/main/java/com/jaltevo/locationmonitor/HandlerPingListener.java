/*
 * Dialog button handler that posts an empty message with what code 0 to the activity's handler,
 * ignoring the button index.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;

class HandlerPingListener implements DialogInterface.OnClickListener {

	final MonitorActivity activity;
	
	HandlerPingListener(MonitorActivity argActivity) {
		activity = argActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.handler.sendEmptyMessage(0);
	}
}
