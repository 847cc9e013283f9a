package com.jaltevo.locationmonitor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Long press on a friend row: a dialog with a name field to rename that friend.
 */
class FriendLongClickListener implements AdapterView.OnItemLongClickListener {

	final MonitorActivity activity;

	FriendLongClickListener(MonitorActivity argActivity) {
		activity = argActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		EditText nameInput = new EditText(activity);
		new AlertDialog.Builder(activity)
				.setTitle("修改名称")
				.setView(nameInput)
				.setPositiveButton("保存", new FriendSaveListener(activity, nameInput, position))
				.setNegativeButton("取消", new DismissDialogListener(activity))
				.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
