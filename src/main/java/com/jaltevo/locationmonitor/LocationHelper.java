/*
 * Wraps a Baidu LocationClient set up to give one high-accuracy bd09ll fix per start, with GPS on.
 * The running flag is shared with BaiduLocationAdapter: start() sets it, and the adapter clears it
 * and stops the client when the fix arrives.
 */
package com.jaltevo.locationmonitor;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationHelper {
	LocationClient client;
	private Context context = null;
	boolean running = false;

	LocationCallback listener = null;

	private BaiduLocationAdapter locationListener;

	public LocationHelper(Context ctx) {
		context = ctx;
		// The client is built on the application context rather than on the context passed in.
		client = new LocationClient(context.getApplicationContext());
		locationListener = new BaiduLocationAdapter(this);
		client.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(0); // Request only once
		option.setIsNeedAddress(false);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true); // Always be alive
		client.setLocOption(option);
	}

	public void stop() {
		running = false;
		client.stop();
	}

	public void setListener(LocationCallback listener) {
		this.listener = listener;
	}

	public void start() {
		// Calls made while a fix is still pending are ignored until the adapter or stop() clears
		// running.
		if (!running) {
			running = true;
			client.start();
		}
	}
}
