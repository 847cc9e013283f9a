/*
 * Runs the app's LocService against the relay server, with Phone sockets playing the other phone.
 * Replies reach the app on its reader thread but act only when the main looper runs, so every
 * check waits with pumpUntil. Phone.expect skips lines until the wanted message type, so the order
 * of unrelated server messages doesn't matter.
 */
package com.jaltevo.locationmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs that run between two phones through the relay server.
 */
public class PhonesTest extends AppTestBase {

	@Test
	public void loginSavesTheIdThatTheServerGives() throws IOException {
		// startService returns only once the server's ID line has been saved, so the id is already
		// nonzero here.
		int id = startService();
		try (Phone friend = new Phone()) {
			assertNotEquals(id, friend.id);
			friend.send("AUTH " + id);
			// The friend's AUTH alone must make the app store it as a friend.
			pumpUntil(() -> FriendDao.hasFriend(friend.id));
		}
	}

	@Test
	public void authorizationsStoreFriendsUpToFive() throws IOException, InterruptedException {
		int id = startService();
		List<Phone> phones = new ArrayList<>();
		try {
			// Six phones log in first. Five AUTHs fill the list, and the sixth is sent only after
			// five friends and five Auth broadcasts exist.
			for (int i = 0; i < 6; i++)
				phones.add(new Phone());
			for (int i = 0; i < 5; i++)
				phones.get(i).send("AUTH " + id);
			pumpUntil(() -> FriendDao.countFriends() == 5 && broadcasts("Auth") == 5);
			phones.get(5).send("AUTH " + id);
			// With nothing to wait for, the sleep gives the sixth AUTH time to arrive before the
			// looper runs. It must be neither stored nor broadcast.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(FriendDao.hasFriend(phones.get(5).id));
			assertEquals(5, broadcasts("Auth"));
		} finally {
			for (Phone phone : phones)
				phone.close();
		}
	}

	@Test
	public void subscriptionIsAnsweredOnlyWhenAuthorized() throws IOException {
		int id = startService();
		MonitorActivity activity = Robolectric.buildActivity(MonitorActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.list);
		try (Phone friend = new Phone()) {
			AppState.monitorService.subscribe(friend.id);
			// Always answered, and only after the subscription before it.
			AppState.monitorService.unsubscribe(friend.id);
			// That reply comes after the subscription's, so a SubResp count of 0 means the
			// subscription sent before any authorization went unanswered.
			pumpUntil(() -> broadcasts("UnSubResp") == 1);
			assertEquals(0, broadcasts("SubResp"));

			friend.send("AUTH " + id);
			pumpUntil(() -> list.getCount() == 1);
			// Once the friend has authorized this phone, the row's connect button subscribes. The
			// friend sees LOCSTART, and the state image turns on when the subscription is
			// answered.
			row(list).connButton.performClick();
			friend.expect("LOCSTART");
			pumpUntil(() -> row(list).stateImage.isEnabled());
			assertTrue(FriendRegistry.getFriend(friend.id).subscribed);

			// A second click unsubscribes, turning the state image off again.
			row(list).connButton.performClick();
			pumpUntil(() -> !row(list).stateImage.isEnabled());
			assertFalse(FriendRegistry.getFriend(friend.id).subscribed);
		}
	}

	@Test
	public void positionsTravelFromTheLocatedPhoneToItsSubscriber() throws IOException {
		int id = startService();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.915);
		fix.setLongitude(116.404);
		fix.setSpeed(2.5f);
		fix.setBearing(90);
		// The fake GPS fix is what this phone reports when its alarm fires.
		shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		try (Phone friend = new Phone()) {
			AppState.monitorService.authorize(friend.id);
			friend.expect("AUTH");
			friend.send("SUB " + id);
			// A subscription makes this phone locate at once, then on every alarm.
			pumpUntil(() -> alarms.peekNextScheduledAlarm() != null);
			// The alarm is due at once; firing it runs the location request, and ready() waits
			// until the friend's socket has data.
			ScheduledAlarm due = alarms.peekNextScheduledAlarm();
			assertTrue(due.triggerAtTime <= SystemClock.elapsedRealtime());
			alarms.fireAlarm(due);
			pumpUntil(() -> ready(friend));
			String[] pos = friend.expect("POS");
			// The app sends the fix through gcj02Decrypt, and the relay puts the sender's id in
			// field 1.
			GeoCoord sent = CoordinateConverter.gcj02Decrypt(39.915, 116.404);
			assertEquals(id, Integer.parseInt(pos[1]));
			assertEquals(sent.getLatitude(), Double.parseDouble(pos[2]), 1e-9);
			assertEquals(sent.getLongitude(), Double.parseDouble(pos[3]), 1e-9);
			assertEquals(2.5, Double.parseDouble(pos[4]), 1e-6);

			// The reverse direction: the friend authorizes this phone and this phone subscribes.
			// The friend's POS line has no id, and the broadcast must carry the friend's id and
			// the raw coordinates, which MessageReceiver converts later.
			friend.send("AUTH " + id);
			pumpUntil(() -> FriendDao.hasFriend(friend.id));
			AppState.monitorService.subscribe(friend.id);
			friend.expect("LOCSTART");
			friend.send("POS 31.2 121.5 1.0 45.0");
			pumpUntil(() -> broadcasts("Pos") == 1);
			Intent received = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
			assertEquals(friend.id, received.getIntExtra("id", 0));
			assertEquals(31.2, received.getDoubleExtra("lati", 0), 1e-9);
			assertEquals(121.5, received.getDoubleExtra("longi", 0), 1e-9);
		}
	}

	@Test
	public void stopLocatingReachesThePhoneAndCancelsItsAlarm() throws IOException {
		int id = startService();
		MonitorActivity activity = Robolectric.buildActivity(MonitorActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.list);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		try (Phone friend = new Phone()) {
			friend.send("AUTH " + id);
			pumpUntil(() -> list.getCount() == 1);
			// The locate button sends LOCSTOP for that friend through the relay.
			row(list).locateButton.performClick();
			friend.expect("LOCSTOP");

			AppState.monitorService.authorize(friend.id);
			friend.expect("AUTH");
			friend.send("SUB " + id);
			// A subscription from the authorized friend starts a repeating alarm, and its LOCSTOP
			// must cancel it.
			pumpUntil(() -> repeating(alarms));
			friend.send("LOCSTOP " + id);
			pumpUntil(() -> !repeating(alarms));
		}
	}

	private static ListRowHolder row(ListView list) {
		// A fresh view for row 0; its tag is the ListRowHolder with the row's buttons and state
		// image.
		return (ListRowHolder) list.getAdapter().getView(0, null, list).getTag();
	}

	private static boolean repeating(ShadowAlarmManager alarms) {
		// Only the locate alarm repeats; one-shot alarms have an interval of 0.
		return alarms.getScheduledAlarms().stream().anyMatch(alarm -> alarm.interval > 0);
	}

	private static boolean ready(Phone phone) {
		try {
			// ready() doesn't block; it is true once buffered or unread bytes exist.
			return phone.in.ready();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
