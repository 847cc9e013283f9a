/*
 * Preference that listens to its own clicks and ignores them, returning false so each click is
 * reported as not handled.
 */
package com.jaltevo.locationmonitor;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class PreferenceNoClick
		extends Preference
		implements Preference.OnPreferenceClickListener {

	public PreferenceNoClick(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}

}
