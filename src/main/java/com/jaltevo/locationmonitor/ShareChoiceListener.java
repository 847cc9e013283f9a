/*
 * Records the tapped row of the share dialog's single-choice list in the activity's selectedIndex,
 * which the confirm button reads afterwards.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;

class ShareChoiceListener implements DialogInterface.OnClickListener {

	final ShareDialogClickListener owner;
	
	ShareChoiceListener(ShareDialogClickListener argOwner) {
		owner = argOwner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.selectedIndex = which;
	}
}
