/*
 * Builds an alert dialog whose body is the about_dialog layout, inflated without a parent, under a
 * fixed title.
 */
package com.jaltevo.locationmonitor;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class AboutDialog
		extends AlertDialog {

	public AboutDialog(Context context) {
		super(context);
		
		View contentView = this.getLayoutInflater().inflate(R.layout.about_dialog, null);
		this.setTitle("关于");
		this.setView(contentView);
	}

}
