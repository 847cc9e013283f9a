/*
 * Handles the authorization dialog's send button by reading the uid typed into the preference's
 * current authIdInput field and passing it to the tracker service.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;
import android.widget.Toast;

class AuthConfirmListener
		implements DialogInterface.OnClickListener {
	
	final PreferenceSendAuthDialog dialog;
	
	AuthConfirmListener(PreferenceSendAuthDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// this.dialog is the preference holding the input, not the DialogInterface parameter; an
		// empty field only shows a toast.
		if( this.dialog.authIdInput.getText().toString().isEmpty() )
			Toast.makeText(AppState.monitorActivity, "用户ID不应为空！", Toast.LENGTH_SHORT).show();
		else {
			// Text that is no int, such as a number outside the int range, shows a toast instead.
			try {
				int authId = Integer.valueOf( this.dialog.authIdInput.getText().toString() );
				if( AppState.monitorService != null )
					AppState.monitorService.authorize(authId);
			} catch( NumberFormatException e ) {
				Toast.makeText(AppState.monitorActivity, "用户ID无效！", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
