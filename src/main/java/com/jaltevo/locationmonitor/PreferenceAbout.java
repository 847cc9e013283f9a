/*
 * Preference that opens an AboutDialog each time it is clicked.
 */
package com.jaltevo.locationmonitor;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class PreferenceAbout
		extends Preference
		implements Preference.OnPreferenceClickListener {
	
	private Context context;
	
	public PreferenceAbout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		setOnPreferenceClickListener( this );
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		// A new dialog is built per click; returning false reports the click as unhandled.
		AboutDialog dialog = new AboutDialog(this.context);
		dialog.show();
		
		return false;
	}

}
