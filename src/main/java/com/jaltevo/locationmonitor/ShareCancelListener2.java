/*
 * Negative-button handler of the share dialog with an empty body, so cancelling only closes the
 * dialog.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;

class ShareCancelListener2 implements DialogInterface.OnClickListener {

	final ShareDialogClickListener owner;
	
	ShareCancelListener2(ShareDialogClickListener argOwner) {
		owner = argOwner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
