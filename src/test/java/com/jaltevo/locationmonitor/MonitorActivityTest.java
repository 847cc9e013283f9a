/*
 * Drives MonitorActivity as Robolectric builds it, with AppTestBase's relay server running.
 * Friends are added through the tracker's handleAuthRequest, as a real authorization would add
 * them. Idling the main looper afterwards lets the resulting broadcasts reach MessageReceiver and
 * refresh the list before the checks run.
 */
package com.jaltevo.locationmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The main screen's jobs, through MonitorActivity as Robolectric builds it.
 */
public class MonitorActivityTest extends AppTestBase {

	@Test
	public void startOpensTheScreenAndStartsTheService() {
		// With the network up, building the activity must leave a LocService start request behind.
		Robolectric.buildActivity(MonitorActivity.class).setup();
		assertEquals(LocService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkItOffersRetryAndExit() {
		// The real network info is kept so it can be restored before Retry.
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MonitorActivity activity = Robolectric.buildActivity(MonitorActivity.class).setup().get();
		// Offline, no service start is requested.
		assertNull(shadowOf(app).getNextStartedService());

		// The network comes back before Retry is clicked, so the retry reaches the branch that
		// starts the service.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertNotNull(shadowOf(app).getNextStartedService());

		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Message 0 to the activity's handler runs the same check again, bringing the dialog back
		// while offline; Exit must then finish the activity.
		activity.handler.sendEmptyMessage(0);
		idle();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void positionsMoveTheMarkerAndARowTapCentresTheMapOnIt() {
		MonitorActivity activity = screenWithFriend(42);
		// Two fixes for one friend: a single overlay afterwards proves the second fix moved the
		// marker instead of adding one. The expected spot is the latest fix run through
		// gcj02Encrypt, as MessageReceiver does.
		AppState.monitorService.broadcastPosition(42, 39.9, 116.4, 0, 0, 0);
		AppState.monitorService.broadcastPosition(42, 39.91, 116.41, 0, 0, 0);
		idle();
		FriendInfo friend = FriendRegistry.getFriend(42);
		GeoCoord shown = CoordinateConverter.gcj02Encrypt(39.91, 116.41);
		assertEquals(1, activity.baiduMap.getOverlays().size());
		assertEquals(shown.getLatitude(), friend.marker.getPosition().latitude, 1e-9);
		assertEquals(shown.getLongitude(), friend.marker.getPosition().longitude, 1e-9);

		ListView list = activity.findViewById(R.id.list);
		// Tapping the row must centre the map on the marker at zoom 15, and the marker's click
		// must be reported as handled.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		MapStatus status = activity.baiduMap.getMapStatus();
		assertEquals(shown.getLatitude(), status.target.latitude, 1e-9);
		assertEquals(shown.getLongitude(), status.target.longitude, 1e-9);
		assertEquals(15, status.zoom, 0);
		assertTrue(activity.baiduMap.clickMarker(friend.marker));
	}

	@Test
	public void longPressRenamesAFriendButNotToAnEmptyName() {
		MonitorActivity activity = screenWithFriend(42);
		ListView list = activity.findViewById(R.id.list);
		// An empty name is refused, so the unnamed friend's row still shows its uid, "42".
		rename(list, "");
		assertEquals("42", rowName(list));
		rename(list, "妈妈");
		assertEquals("妈妈", rowName(list));
	}

	@Test
	public void aRecycledRowShowsItsNewFriend() {
		MonitorActivity activity = screenWithFriend(42);
		// A second friend, 43, is added and marked subscribed, so its row differs from 42's in uid
		// and state image.
		AppState.monitorService.handleAuthRequest(43);
		FriendRegistry.markSubscribed(43);
		idle();
		ListView list = activity.findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		// Row 0's view is handed back as convertView for row 1. Its text, holder uid and state
		// image must all switch to friend 43.
		list.getAdapter().getView(1, row, list);
		assertEquals("43", ((TextView) row.findViewById(R.id.uid)).getText().toString());
		assertEquals(43, ((ListRowHolder) row.getTag()).uid);
		assertTrue(((ListRowHolder) row.getTag()).stateImage.isEnabled());
	}

	@Test
	public void shareSendsToAChatWhenTheSecondItemIsChosen() {
		MonitorActivity activity = Robolectric.buildActivity(MonitorActivity.class).setup().get();
		activity.findViewById(R.id.share).performClick();
		// Item 1 of the share dialog is the chat scene.
		assertEquals(SendMessageToWX.Req.WXSceneSession, sharedScene(ShadowAlertDialog.getLatestAlertDialog(), 1));
	}

	@Test
	public void toggleSlidesThePanelClosedAndOpenAgain() {
		MonitorActivity activity = Robolectric.buildActivity(MonitorActivity.class).setup().get();
		// swipeBottomMargin is -swipeHeight. The first toggle must end at that collapsed margin
		// and the second back at 0.
		assertTrue(activity.swipeBottomMargin < 0);
		activity.findViewById(R.id.toggle).performClick();
		// A second of looper time lets each slide run to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(activity.swipeBottomMargin, activity.swipeLayoutParams.bottomMargin);
		activity.findViewById(R.id.toggle).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, activity.swipeLayoutParams.bottomMargin);
	}

	/** The main screen with one friend, authorized through the service's tracker. */
	private MonitorActivity screenWithFriend(int uid) {
		MonitorActivity activity = Robolectric.buildActivity(MonitorActivity.class).setup().get();
		// createService builds LocService without starting the tracker, so no server login is
		// needed to add the friend.
		createService().handleAuthRequest(uid);
		idle();
		return activity;
	}

	private static void rename(ListView list, String name) {
		// The listener is called directly with a null view; FriendLongClickListener uses only the
		// position.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	private static String rowName(ListView list) {
		// A fresh view for row 0 each time, so it reflects the adapter's current cursor.
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString();
	}
}
