/*
 * Renames the friend at a list position from the dialog's text field, then refreshes the
 * activity's list.
 */
package com.jaltevo.locationmonitor;

import android.content.DialogInterface;
import android.widget.EditText;

class FriendSaveListener
		implements DialogInterface.OnClickListener {
	
	final MonitorActivity monitorActivity;
	private final EditText friendNameInput;
	private final int position;
	
	FriendSaveListener(MonitorActivity activity, EditText nameInput, int position) {
		monitorActivity = activity;
		friendNameInput = nameInput;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An empty name leaves the record untouched and skips the refresh.
		if( !friendNameInput.getText().toString().isEmpty() ) {
			int uid = FriendDao.getFriendUidAt(position);
			FriendDao.updateFriendName(friendNameInput.getText().toString(), uid, "", 0);
			monitorActivity.refreshList();
		}
	}

}
