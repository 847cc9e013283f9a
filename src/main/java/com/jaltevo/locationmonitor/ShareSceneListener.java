/*
 * Stores the index of the tapped scene in the preference so ShareConfirmListener can read it.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;

class ShareSceneListener
		implements DialogInterface.OnClickListener {
	
	final PreferenceShareApp app;
	
	ShareSceneListener(PreferenceShareApp app) {
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		app.selectedScene = which;
	}

}
