/*
 * On each click, inflates the send_auth_dlg layout into a fresh alert dialog with send and cancel
 * buttons. The dialog's uid field is kept in authIdInput, which AuthConfirmListener reads when
 * send is pressed, so the field refers to the most recently opened dialog.
 */
package com.jaltevo.locationmonitor;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class PreferenceSendAuthDialog
		extends Preference
		implements Preference.OnPreferenceClickListener {
	
	private View dialogView;
	private AlertDialog.Builder dialogBuilder;
	private Context context;
	
	EditText authIdInput;
	
	public PreferenceSendAuthDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		setOnPreferenceClickListener( this );
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflated anew on every click, replacing authIdInput before any button of the new dialog
		// can fire.
		dialogView = inflater.inflate(R.layout.send_auth_dlg, null);
		authIdInput = (EditText ) dialogView.findViewById( R.id.authUID );

		dialogBuilder = new AlertDialog.Builder(context)
								.setTitle("定位授权")
								.setView(dialogView)
								.setPositiveButton("发送", new AuthConfirmListener( this ))
								.setNegativeButton("取消", new AuthCancelListener( this ));
		dialogBuilder.show();

		return false;
	}
	
}
