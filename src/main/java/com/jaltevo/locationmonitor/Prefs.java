/*
 * Settings screen built from the settings XML that shows the saved uid as the uid preference's
 * summary.
 */
package com.jaltevo.locationmonitor;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

public class Prefs extends PreferenceActivity {
	
	Preference uidPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Must precede super.onCreate, where PreferenceActivity sets its content view; window
    	// features cannot be requested after that.
    	requestWindowFeature( Window.FEATURE_NO_TITLE );
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        uidPreference = getPreferenceScreen().findPreference("uid");
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
		// Re-read on every resume, showing 0 when no uid has been saved.
		String selfUid = String.valueOf( AppUtils.getSavedUid(this) );
		uidPreference.setSummary(selfUid);
    }
}
