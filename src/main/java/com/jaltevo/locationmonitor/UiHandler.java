/*
 * Handles every message, whatever its what code, by asking the activity to make sure its service
 * is running.
 */
package com.jaltevo.locationmonitor;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {

	final MonitorActivity activity;
	
	UiHandler(MonitorActivity argActivity) {
		activity = argActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.ensureServiceRunning();
	}
}
