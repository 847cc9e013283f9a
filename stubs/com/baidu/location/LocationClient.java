/*
 * Stand-in for Baidu's location SDK (an Android aar backed by Baidu's servers). start() takes one
 * fix from the host's LocationManager, the last known GPS or network fix, else the next update,
 * and hands it to the registered listeners on the main looper.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements LocationListener {
	private final LocationManager locationManager;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean waiting = false;

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * One fix per start(), whatever the scan span; Baidu's client keeps locating at a span of 1000
	 * ms or more.
	 */
	public void start() {
		for (String provider : providers()) {
			Location last = locationManager.getLastKnownLocation(provider);
			if (last != null) {
				deliver(last);
				return;
			}
		}
		waiting = true;
		for (String provider : providers())
			if (locationManager.isProviderEnabled(provider))
				locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
	}

	public void stop() {
		if (waiting) {
			waiting = false;
			locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		stop();
		deliver(location);
	}

	private String[] providers() {
		if (option.openGps)
			return new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		return new String[] { LocationManager.NETWORK_PROVIDER };
	}

	private void deliver(final Location fix) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(new BDLocation(fix));
			}
		});
	}
}
