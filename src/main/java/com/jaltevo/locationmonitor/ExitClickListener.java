/*
 * Dialog button handler that finishes the monitor activity, whichever button index arrives; the
 * dialog itself is not touched here.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	final MonitorActivity activity;
	
	ExitClickListener(MonitorActivity argActivity) {
		activity = argActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
