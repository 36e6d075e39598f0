package com.raltetix.news.hzdeputies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import android.widget.EditText;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.Deque;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.BackendServer;

/** Runs the app as a user would, against the backend stand-in server. */
public final class AppRun {

	private static BackendServer server;
	private static final Deque<Activity> stack = new ArrayDeque<>();
	private static final Deque<Intent> started = new ArrayDeque<>();
	private static final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());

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

	/** The stand-in server's records under a seed.json key, as it serves them; a test that changes them puts them back. */
	public static JsonArray data(String key) throws Exception {
		Field api = BackendServer.class.getDeclaredField("api");
		api.setAccessible(true);
		Field seed = api.getType().getDeclaredField("seed");
		seed.setAccessible(true);
		return ((JsonObject) seed.get(api.get(server()))).getAsJsonArray(key);
	}

	/** Takes out of data(key) the first record whose field has that value, and returns it to be put back. */
	public static JsonElement take(String key, String field, int value) throws Exception {
		JsonArray records = data(key);
		for (JsonElement e : records) {
			if (e.getAsJsonObject().get(field).getAsInt() == value) {
				records.remove(e);
				return e;
			}
		}
		return null;
	}

	/** Sends the app's requests through this port, where they fail (1) or wait; 0 sends them to the stand-in server again. */
	public static void proxy(int port) throws Exception {
		String p = String.valueOf(port == 0 ? server().getPort() : port);
		System.setProperty("http.proxyPort", p);
		System.setProperty("https.proxyPort", p);
	}

	/** Starts the launcher activity from its MAIN/LAUNCHER intent and runs until the app rests. */
	public static Activity launch() throws Exception {
		server();
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		stack.clear();
		started.clear();
		answered.clear();
		return settle(start(launcher));
	}

	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Runs the main looper and the app's background work, opens each activity the app starts,
	 * hands a finished activity's result back to the one below it and allows each permission the
	 * app asks for, until for two seconds nothing new happens. Returns the activity on top.
	 */
	public static Activity settle(Activity top) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		if (stack.peek() != top) {
			stack.push(top);
			started.push(top.getIntent());
		}
		int quiet = 0;
		for (int round = 0; round < 600 && quiet < 20; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			quiet = ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0 ? 0 : quiet + 1;
			top = stack.peek();
			ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
			if (asked != null && answered.add(asked)) {
				shadowOf(app).grantPermissions(asked.requestedPermissions);
				int[] granted = new int[asked.requestedPermissions.length];
				Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
				top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
				quiet = 0;
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				stack.push(start(next));
				started.push(next);
				quiet = 0;
			} else if (top.isFinishing() && stack.size() > 1) {
				stack.pop();
				Intent request = started.pop();
				try {
					shadowOf(stack.peek()).receiveResult(request, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
				} catch (RuntimeException notForResult) {
					// started with startActivity: no result to hand back
				}
				quiet = 0;
			}
			Thread.sleep(100);
		}
		return stack.peek();
	}

	/** Copies what this JVM prints (the stand-in server's request lines, its SMS codes) until System.out is set back. */
	public static ByteArrayOutputStream captureOut() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				synchronized (log) {
					log.write(b);
				}
			}
		}, true));
		return log;
	}

	/** Runs the action with this JVM's proxies pointed at a closed port, so the requests it starts fail, until the app rests. */
	public static void failing(Activity shown, Runnable action) throws Exception {
		proxy(1);
		try {
			action.run();
			settle(shown);
		} finally {
			proxy(0);
		}
	}

	/** Taps a main tab's button; returns that tab's activity once the app rests. */
	public static Activity openTab(Activity main, int button) throws Exception {
		main.findViewById(button).performClick();
		return settle(((TabActivity) main).getLocalActivityManager().getCurrentActivity());
	}

	/** From a fresh start, logs in on the login screen as a seeded user; returns the screen shown then. */
	public static Activity login(String phone, String password) throws Exception {
		Activity login = launch();
		((EditText) login.findViewById(R.id.use_name)).setText(phone);
		((EditText) login.findViewById(R.id.password_use)).setText(password);
		login.findViewById(R.id.userlogin).performClick();
		return settle(login);
	}
}
