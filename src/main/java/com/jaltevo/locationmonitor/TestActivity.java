/*
 * Shows the help_window layout without a title bar, requested before super.onCreate and
 * setContentView.
 */
package com.jaltevo.locationmonitor;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class TestActivity
		extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate(savedInstanceState);
		setContentView( R.layout.help_window );
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
