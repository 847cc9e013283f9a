/*
 * Handler for the authorization dialog's cancel button; it does nothing, so the dialog simply
 * closes.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;

class AuthCancelListener
		implements DialogInterface.OnClickListener {
	
	final PreferenceSendAuthDialog dialog;
	
	AuthCancelListener(PreferenceSendAuthDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
