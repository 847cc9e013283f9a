/*
 * Static helpers that read device, service and network state, store the user's uid and turn a
 * bitmap into PNG bytes. saveUid and getSavedUid use the same myPrefs file and uid key, so a value
 * written by one is read by the other, with 0 meaning nothing saved yet.
 */
package com.jaltevo.locationmonitor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class AppUtils {
	/**
	 * Derives a non-negative id from the telephony device id, or from the Wi-Fi MAC address when
	 * that id is null or parses to zero; returns 0 when neither is available.
	 */
	public static long getDeviceUid(Context context) {
		long id;
		String deviceId;
		int hash;
		ByteBuffer buffer;

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
		try {
			id = Long.parseLong(deviceId);
		} catch (NumberFormatException e) {
			// A null or non-numeric device id lands here; the non-zero marker keeps a non-numeric
			// id in use, while null still falls through to the MAC address.
			id = 1L;
		}
		if (deviceId == null || id == 0) {
			WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			deviceId = wifiMgr.getConnectionInfo().getMacAddress();		
			if (deviceId == null)
				return 0;
		}
		hash = deviceId.hashCode();

		// The high four bytes are zero and the low four hold the hash, and clear rewinds to
		// position 0 so getLong reads all eight; a hash of -1 gives 4294967295.
		buffer = ByteBuffer.allocate(8);
		buffer.order(ByteOrder.BIG_ENDIAN); // by default, BIG_ENDIAN
		buffer.putInt(0);
		buffer.putInt(hash);
		buffer.clear();

		return buffer.getLong();
	}
	
	public static String appendTimestamp(String base) {
		if( base == null )
			return String.valueOf(System.currentTimeMillis());
		else
			return base + String.valueOf(System.currentTimeMillis());
	}

	public static boolean saveUid(Context context, int uid) {
		SharedPreferences settings = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("uid", uid);
		editor.apply();

		return true;
	}

	public static boolean isServiceRunning(Context context, String className) {
		int count;
		List<ActivityManager.RunningServiceInfo> serviceList;
		ActivityManager activityMgr;
		
		activityMgr = (ActivityManager) context
        		.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services are checked, comparing full class names exactly.
        serviceList = activityMgr.getRunningServices(100);
        if( serviceList.size() > 0 ) {
        	for( int i = 0; i < serviceList.size(); ++i )
        		if( serviceList.get(i).service.getClassName().equals(className) )
        			return true;
        }
        
		return false;
	}
	
	public static int getSavedUid(Context context) {
		SharedPreferences settings = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		return settings.getInt("uid", 0);
	}
	
	public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conManager.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	
	/**
	 * When needRecycle is set the bitmap is recycled after compression, so callers must not use it
	 * afterwards.
	 */
	public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {      
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);      

		if (needRecycle)
			bmp.recycle();

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}      

		return result;
	}
}
