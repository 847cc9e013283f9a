/*
 * Opens a share dialog offering two scenes and keeps the state its three listeners share: the
 * WeChat API handle, the selected scene index and the context.
 */
package com.jaltevo.locationmonitor;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PreferenceShareApp
		extends Preference
		implements Preference.OnPreferenceClickListener {

	IWXAPI wxApi;
	int selectedScene = 0;
	Context context;

	public PreferenceShareApp(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		setOnPreferenceClickListener( this );
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The API handle is created and registered again on each click, before
		// ShareConfirmListener can use it.
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("应用推荐");
		CharSequence[] scenes = {"推荐到微信朋友圈", "推荐给微信好友"};
		// Resetting to 0 keeps the stored index in step with the first item, which the dialog
		// shows as checked.
		selectedScene = 0;
		builder.setSingleChoiceItems(scenes, selectedScene, new ShareSceneListener( this ));
		builder.setPositiveButton("确定", new ShareConfirmListener( this ));
		builder.setNegativeButton("取消", new ShareCancelListener( this ));
		
		AlertDialog dialog = builder.create();
		dialog.show();
		
		return true;
	}

}
