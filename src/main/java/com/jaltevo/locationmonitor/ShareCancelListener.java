/*
 * Cancel handler for the share dialog; it does nothing and the dialog closes.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;

class ShareCancelListener
		implements DialogInterface.OnClickListener {
	
	final PreferenceShareApp app;
	
	ShareCancelListener(PreferenceShareApp app) {
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
