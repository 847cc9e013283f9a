/*
 * Dialog button handler with an empty body; pressing the button only closes the dialog through the
 * dialog's default behaviour.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final MonitorActivity activity;
	
	DismissDialogListener(MonitorActivity argActivity) {
		activity = argActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
