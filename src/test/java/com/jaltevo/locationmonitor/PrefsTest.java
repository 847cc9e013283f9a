/*
 * Opens Prefs the way the main screen's settings button does, then clicks its rows by list
 * position. The authorization row is checked against a Phone on the relay, and the share row
 * against the intent sent to WeChat. Help and About are checked by what they open.
 */
package com.jaltevo.locationmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * The settings rows, in Prefs as the main screen's settings button opens it.
 */
public class PrefsTest extends AppTestBase {
	/**
	 * Positions in Prefs' list view of the rows these tests click.
	 */
	private static final int AUTHORIZE = 1, SHARE = 2, HELP = 3, ABOUT = 4;

	@Test
	public void uidRowShowsTheIdThatTheServerGave() {
		int id = startService();
		// The uid row's summary must equal the id that the login saved.
		assertEquals(String.valueOf(id), openPrefs().getPreferenceScreen().findPreference("uid").getSummary());
	}

	@Test
	public void authorizationRowSendsTheIdButAnEmptyOneOnlyShowsAToast() throws IOException {
		int id = startService();
		try (Phone friend = new Phone()) {
			Prefs prefs = openPrefs();
			// Confirming with the field empty only shows a toast.
			clickRow(prefs, AUTHORIZE);
			click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
			assertEquals("用户ID不应为空！", ShadowToast.getTextOfLatestToast());

			clickRow(prefs, AUTHORIZE);
			AlertDialog tooLong = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) tooLong.findViewById(R.id.authUID)).setText("99999999999");
			click(tooLong, DialogInterface.BUTTON_POSITIVE);
			assertEquals("用户ID无效！", ShadowToast.getTextOfLatestToast());

			clickRow(prefs, AUTHORIZE);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) dialog.findViewById(R.id.authUID)).setText(String.valueOf(friend.id));
			click(dialog, DialogInterface.BUTTON_POSITIVE);
			// A valid entry sends AUTH to the friend, carrying this phone's own id.
			assertEquals(String.valueOf(id), friend.expect("AUTH")[1]);
		}
	}

	@Test
	public void shareRowSendsToTheTimelineUnlessAChatIsChecked() {
		Prefs prefs = openPrefs();
		clickRow(prefs, SHARE);
		// With no item checked, the share goes to the timeline; checking item 1 sends it to a chat
		// instead.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sharedScene(ShadowAlertDialog.getLatestAlertDialog(), -1));
		clickRow(prefs, SHARE);
		assertEquals(SendMessageToWX.Req.WXSceneSession, sharedScene(ShadowAlertDialog.getLatestAlertDialog(), 1));
	}

	@Test
	public void aboutRowShowsTheAboutDialog() {
		clickRow(openPrefs(), ABOUT);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AboutDialog && dialog.isShowing());
	}

	@Test
	public void helpRowOpensTheHelpScreen() {
		Prefs prefs = openPrefs();
		clickRow(prefs, HELP);
		Intent help = shadowOf(app).getNextStartedActivity();
		// The help row starts TestActivity, whose content must be a ScrollView.
		assertEquals(TestActivity.class.getName(), help.getComponent().getClassName());
		TestActivity screen = Robolectric.buildActivity(TestActivity.class, help).setup().get();
		assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof ScrollView);
	}

	private Prefs openPrefs() {
		MonitorActivity main = Robolectric.buildActivity(MonitorActivity.class).setup().get();
		main.findViewById(R.id.settings).performClick();
		// Robolectric only records the started intent, so Prefs is built from it.
		return Robolectric.buildActivity(Prefs.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	private static void clickRow(Prefs prefs, int position) {
		// Idling first and after lets pending work finish and any dialog or toast appear before
		// the caller reads it.
		idle();
		ListView rows = prefs.getListView();
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
		idle();
	}
}
