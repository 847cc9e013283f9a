/*
 * Click handler that opens the Prefs activity, using the monitor activity as the intent's context;
 * the clicked view is ignored.
 */
package com.jaltevo.locationmonitor;

import android.content.Intent;
import android.view.View;

class OpenPrefsClickListener implements View.OnClickListener {

	final MonitorActivity activity;
	
	OpenPrefsClickListener(MonitorActivity argActivity) {
		activity = argActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Prefs.class);
		activity.startActivity(intent);
	}
}
