/*
 * Runs the location-sharing session for LocService. start() builds a LocationHelper and a
 * Communicator, and the tracker counts as started only if the communicator starts; every send
 * method checks this first. requestLocation() asks for one fix, which returns through
 * onLocationReceived and is sent as a position. The handle methods update friend storage and
 * broadcast intents tagged with MESSAGE_TYPE. A repeating AlarmManager alarm fires AlarmReceiver
 * every intervalSeconds, and resetAlarm adds an immediate one-shot alarm and re-aligns the repeat.
 */
package com.jaltevo.locationmonitor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.baidu.location.BDLocation;

public class LocationTracker implements LocationCallback {
	private LocationHelper locator = null;
	private Communicator communicator = null;
	private boolean started = false;
	private boolean alarmOn = false;
	
	private PendingIntent alarmIntent;
	private PendingIntent wakeIntent;
	private AlarmManager alarmManager;
	
	private long intervalSeconds = 30;
	private long alarmStartTime;
	
	public LocService service = null;
	
	public LocationTracker(final LocService service) {
		this.service = service;
		// The tracker registers itself in AppState as soon as it is built, before start() has run.
		AppState.monitorService = this;
		
		Intent alarmBcast = new Intent(service.getBaseContext(), AlarmReceiver.class);
		// Request codes 0 and 1 make the two broadcasts to AlarmReceiver distinct PendingIntents.
		// Because of this, cancelling the repeating alarm leaves the one-shot wake alarm alone.
		alarmIntent = PendingIntent.getBroadcast(service.getBaseContext(), 0, alarmBcast, 0);
		wakeIntent = PendingIntent.getBroadcast(service.getBaseContext(), 1, alarmBcast, 0);
    	alarmManager = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
	}

	public void sendPosition(double lati, double longi, float speed, float direction) {
		// Positions are dropped silently before start() succeeds and after stop().
		if (started) {
			communicator.sendPos(lati, longi, speed, direction);
		}
	}
	
	/**
	 * Broadcasts a 'Pos' intent carrying the given user's position to the app. Unlike
	 * sendPosition, it does not check started.
	 */
	public void broadcastPosition(int id, double lati, double longi, float speed, float direction, int time) {
		Intent brIntent = new Intent("com.jaltevo.locationmonitor.MESSAGE_RECEIVER_URI");
		brIntent.putExtra("MESSAGE_TYPE", "Pos");
		brIntent.putExtra("id", id);
		brIntent.putExtra("lati", lati);
		brIntent.putExtra("longi", longi);
		brIntent.putExtra("speed", speed);
		brIntent.putExtra("direction", direction);
		brIntent.putExtra("time", time);
		service.sendBroadcast(brIntent);
	}
	
	@Override
	public void onLocationReceived(BDLocation location) {
		// The fix's coordinates pass through CoordinateConverter before sending; speed and
		// direction are sent as the fix reports them.
		GeoCoord coord = CoordinateConverter.gcj02Decrypt(location.getLatitude(), location.getLongitude());
		sendPosition(coord.getLatitude(), coord.getLongitude(), location.getSpeed(), location.getDirection());
	}

	public boolean start() {
		if (!started) {
			locator = new LocationHelper(service);
			locator.setListener(this);
			communicator = new Communicator();
			int id = AppUtils.getSavedUid(service);
			long deviceUid = AppUtils.getDeviceUid(service);
			communicator.setID(id, deviceUid);
			// If the communicator fails to start, both new objects are dropped and started stays
			// false, so a later start() tries again from scratch.
			if (!communicator.start()) {
				locator = null;
				communicator = null;
				return false;
			}
			started = true;
		}
		return true;
	}
	
	public boolean authorize(int uid) {
		if (!started) {
			return false;
		}
		// Returns false without sending when not started; otherwise returns the communicator's own
		// result.
		return communicator.sendAuth(uid);
	}
	
	public void subscribe(int uid) {
		if (started) {
			communicator.sendSub(uid);
		}
	}

	public void unsubscribe(int uid) {
		if (started) {
			communicator.sendUnSub(uid);
		}
	}

	public boolean stop() {
		if (started) {
			// Both helpers are released so the next start() builds fresh ones. stop() returns true
			// whether or not a session was running.
			locator.stop();
			locator = null;
			
			communicator.stop();
			communicator = null;
			
			started = false;
		}
		return true;
	}

	public boolean requestLocation() {
		if (!started) {
			return false;
		}
		// Returns true even when a fix is already pending, since LocationHelper.start() then does
		// nothing.
		locator.start();
		return true;
	}
	
	public void startAlarm() {
		if (!alarmOn) {
			alarmOn = true;
			alarmStartTime = SystemClock.elapsedRealtime();
			// The first alarm fires at once, then every 30 000 ms with the default interval.
			// alarmStartTime is kept so resetAlarm can align to it.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmStartTime, intervalSeconds * 1000, alarmIntent);
		}
	}
	
	public void stopLocating(int uid) {
		if (started) {
			communicator.sendCmdLocStop(uid);
		}
	}
	
	public void stopAlarm() {
		if (alarmOn) {
			alarmOn = false;
			alarmManager.cancel(alarmIntent);
		}
	}
	
	public void handleAuthRequest(int id) {
		// Requests are taken only while fewer than 5 friends are stored; otherwise nothing is
		// stored or broadcast. An id already stored is not inserted again, but it still gets the
		// 'Auth' broadcast.
		if (FriendDao.countFriends() < 5) {
			if (!FriendDao.hasFriend(id)) {
				FriendDao.insertFriend(String.valueOf(id), id, "", 0);
				FriendRegistry.updateFriendInfo(id, String.valueOf(id), "", 0);
			}
			Intent brIntent = new Intent("com.jaltevo.locationmonitor.MESSAGE_RECEIVER_URI");
			brIntent.putExtra("MESSAGE_TYPE", "Auth");
			brIntent.putExtra("id", id);
			service.sendBroadcast(brIntent);
		}
	}
	
	public void resetAlarm() {
		long nowTime = SystemClock.elapsedRealtime();
		// The wake alarm fires at once, whether or not the repeating alarm is on.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nowTime, wakeIntent);
		if (alarmOn) {
			// Keep the repeating alarm aligned to the original start time
			long offset = intervalSeconds * 1000 - (nowTime - alarmStartTime) % (intervalSeconds * 1000);
			// Example with a 30 s interval: the alarm started at 100 000 and it is now 145 000.
			// Then 45 000 % 30 000 = 15 000, so the offset is 15 000 and the next fire is at 160
			// 000, on the original grid. On an exact multiple the offset is a full interval, not
			// 0. Reusing alarmIntent replaces the earlier repeat.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, nowTime + offset, intervalSeconds * 1000, alarmIntent);
		}
	}
	
	public void handleSubResponse(int id) {
		// The registry is marked before the 'SubResp' broadcast goes out, so receivers read the
		// updated subscription state.
		FriendRegistry.markSubscribed(id);
		
		Intent brIntent = new Intent("com.jaltevo.locationmonitor.MESSAGE_RECEIVER_URI");
		brIntent.putExtra("MESSAGE_TYPE", "SubResp");
		brIntent.putExtra("id", id);
		service.sendBroadcast(brIntent);
	}
	
	public void handleUnsubResponse(int id) {
		// The registry is marked before the 'UnSubResp' broadcast goes out, matching the order
		// used for subscribe responses.
		FriendRegistry.markUnsubscribed(id);
		
		Intent brIntent = new Intent("com.jaltevo.locationmonitor.MESSAGE_RECEIVER_URI");
		brIntent.putExtra("MESSAGE_TYPE", "UnSubResp");
		brIntent.putExtra("id", id);
		service.sendBroadcast(brIntent);
	}
}
