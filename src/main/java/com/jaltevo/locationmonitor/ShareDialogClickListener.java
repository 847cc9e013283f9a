/*
 * Shows the share dialog with two single-choice targets and confirm and cancel buttons. The three
 * inner listeners reach the activity through this object's activity field.
 */
package com.jaltevo.locationmonitor;

import android.app.AlertDialog;
import android.view.View;

class ShareDialogClickListener implements View.OnClickListener {

	final MonitorActivity activity;
	
	ShareDialogClickListener(MonitorActivity argActivity) {
		activity = argActivity;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("应用推荐");
        CharSequence[] scenes = {"推荐到微信朋友圈", "推荐给微信好友"};
        // selectedIndex is reset to 0 before each showing. This preselects the first row, so
        // confirming without a tap uses it rather than an earlier choice.
        activity.selectedIndex = 0;
        builder.setSingleChoiceItems(scenes, activity.selectedIndex, new ShareChoiceListener(this));
        builder.setPositiveButton("确定", new ShareConfirmListener2(this));
        builder.setNegativeButton("取消", new ShareCancelListener2(this));
        builder.create().show();
	}
}
