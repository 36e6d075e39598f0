package com.raltetix.news.hzdeputies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.BackendServer;

/** Runs the app as a user would, against the backend stand-in server. */
public final class AppRun {

	private static BackendServer server;

	private AppRun() {
	}

	/** The stand-in server, started once; this JVM's proxy and trust store point at it. */
	public static synchronized BackendServer server() throws Exception {
		if (server == null) {
			server = BackendServer.start(0);
			server.configureJvm();
		}
		return server;
	}

	/** Starts the launcher activity from its MAIN/LAUNCHER intent and runs until the app rests. */
	public static Activity launch() throws Exception {
		server();
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return settle(start(launcher));
	}

	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Runs the main looper and the app's background work, opens each activity the app starts and
	 * allows each permission it asks for, until for two seconds nothing new happens.
	 * Returns the activity on top.
	 */
	public static Activity settle(Activity top) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int quiet = 0;
		ShadowActivity.PermissionsRequest answered = null;
		for (int round = 0; round < 600 && quiet < 20; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			quiet++;
			ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
			if (asked != null && asked != answered) {
				shadowOf(app).grantPermissions(asked.requestedPermissions);
				int[] granted = new int[asked.requestedPermissions.length];
				Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
				answered = asked;
				top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
				quiet = 0;
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				top = start(next);
				answered = null;
				quiet = 0;
			}
			Thread.sleep(100);
		}
		return top;
	}
}
