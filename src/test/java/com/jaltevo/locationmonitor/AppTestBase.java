package com.jaltevo.locationmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import relay.RelayServer;

/**
 * Runs the app in Robolectric against one relay server on this machine's loopback, on the port
 * that the app's settings name. A second phone is a plain socket client.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Static: one server for the whole test JVM, started by the first test and left running,
	 * because the app always connects to the same port.
	 */
	private static RelayServer relay;

	Application app;
	ServiceController<LocService> service;

	@Before
	public void setUpApp() throws IOException {
		app = RuntimeEnvironment.getApplication();
		if (relay == null) {
			relay = new RelayServer(port());
			new Thread(relay).start();
		}
		FriendDao.open(app);
		// Each test starts with no friends in either the database or the registry.
		FriendDao.deleteAllFriends();
		FriendRegistry.loadFriends();
	}

	@After
	public void destroyService() {
		// Destroying the service stops its alarms and its tracker.
		if (service != null)
			service.destroy();
	}

	int port() {
		return Integer.parseInt(app.getString(R.string.server_port));
	}

	/** Creates LocService as the host does; the tracker is not started. */
	LocationTracker createService() {
		service = Robolectric.buildService(LocService.class).create();
		// The tracker is read from AppState, not from the service.
		return AppState.monitorService;
	}

	/** Starts LocService as the host does and returns the id that the relay server gave. */
	int startService() {
		createService();
		service.startCommand(0, 1);
		// The id comes back on the reader thread and is saved on the main thread, so the looper
		// has to be pumped until it appears.
		pumpUntil(() -> AppUtils.getSavedUid(app) != 0);
		return AppUtils.getSavedUid(app);
	}

	/** How many tracker broadcasts of that type were sent. */
	long broadcasts(String type) {
		// Counts every broadcast of that type since the test began, not only new ones.
		return shadowOf(app).getBroadcastIntents().stream()
				.filter(intent -> type.equals(intent.getStringExtra("MESSAGE_TYPE"))).count();
	}

	/** Confirms a share dialog with that item checked (none: -1); returns the scene sent to WeChat. */
	int sharedScene(AlertDialog dialog, int item) {
		if (item >= 0)
			shadowOf(dialog).clickOnItem(item);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// The share is checked through the intent that is started.
		Intent sent = shadowOf(app).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertTrue(sent.getByteArrayExtra("thumbData").length > 0);
		return sent.getIntExtra("scene", -1);
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, failing after five seconds. */
	static void pumpUntil(BooleanSupplier done) {
		// Wall-clock time; the 20 ms sleeps give the socket threads time to run between idles.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** Another phone, speaking the relay protocol. */
	class Phone implements Closeable {
		final Socket socket;
		final BufferedReader in;
		final PrintWriter out;
		final int id;

		Phone() throws IOException {
			socket = new Socket(InetAddress.getLoopbackAddress(), port());
			// A message that never arrives fails the test after 5 s instead of hanging it.
			socket.setSoTimeout(5000);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			out = new PrintWriter(socket.getOutputStream(), true);
			// Saved uid 0 asks for a fresh id, so every Phone is a new user.
			send("LOGIN 0 0");
			id = Integer.parseInt(expect("ID")[1]);
		}

		void send(String line) {
			out.println(line);
		}

		/** The next message of that type, split into its fields. */
		String[] expect(String type) throws IOException {
			String[] f;
			// Messages of other types are read and skipped.
			do
				f = in.readLine().split(" ");
			while (!f[0].equals(type));
			return f;
		}

		@Override
		public void close() throws IOException {
			socket.close();
		}
	}
}
