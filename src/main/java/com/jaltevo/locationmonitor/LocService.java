package com.jaltevo.locationmonitor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that owns the LocationTracker. Each start command starts the tracker, which
 * does nothing once started, so a failed connection is tried again by the next start.
 */
public class LocService extends Service {

	private LocationTracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();
		tracker = new LocationTracker(this);
		FriendDao.open(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		tracker.start();
		// START_STICKY lets the system recreate the service after killing it, and that start
		// command starts the tracker again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Alarms are cancelled before the tracker stops.
		tracker.stopAlarm();
		tracker.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
