package com.jaltevo.locationmonitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: Robolectric plays Android for the real app. It launches the launcher
 * activity, builds each service that the app asks to start, runs the main looper for some seconds
 * with due alarms sent, saves the main window as target/main-screen.png and prints the id that the
 * relay server gave. README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Due alarms fire by themselves as looper time advances, so the tracker's alarm locating
		// runs here.
		ShadowAlarmManager.setAutoSchedule(true);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
		// Each of the 50 rounds sleeps 100 ms of real time so the network threads can deliver,
		// then runs 100 ms of looper time, about 5 s of each in all.
		for (int i = 0; i < 50; i++) {
			Intent started;
			// Robolectric only records startService, so each requested service is built and
			// started here, including ones asked for during earlier rounds.
			while ((started = shadowOf(app).getNextStartedService()) != null)
				Robolectric.buildService((Class<? extends Service>) Class.forName(started.getComponent().getClassName()),
						started).create().startCommand(0, 1);
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		View window = activity.getWindow().getDecorView();
		// Native graphics mode makes this draw real pixels into the bitmap.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("main screen saved as target/main-screen.png");
		System.out.println("own id: " + AppUtils.getSavedUid(app));
	}
}
