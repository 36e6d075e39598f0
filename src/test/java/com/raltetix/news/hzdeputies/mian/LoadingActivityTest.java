/*
 * Robolectric tests of the splash start-up, judged by three things: the screen AppRun.launch ends
 * on, the preferences and database rows the start-up writes, and how often a path appears in the
 * captured System.out output, where requests to the server are logged. captureServerLog runs
 * before every test and restoreOut after it, so each test counts only its own requests.
 * SERVER_STAMP is the value the start-up must copy into the "uptime" preference once the column
 * list has synced.
 */
package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.db.DatabaseHelper;
import com.raltetix.news.hzdeputies.db.dao.ClassifyDao;
import com.raltetix.news.hzdeputies.db.dao.ClassifyRelationDao;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	/** The server's last classify change for type 4 (seed.json OperationTimeStamp). */
	private static final int SERVER_STAMP = 1714521600;

	private final Application app = RuntimeEnvironment.getApplication();
	private ByteArrayOutputStream serverLog;
	private PrintStream out;

	@Before
	public void captureServerLog() {
		// Keep the original stream before captureOut replaces System.out, so restoreOut can put it
		// back after the test.
		out = System.out;
		serverLog = AppRun.captureOut();
	}

	@After
	public void restoreOut() {
		System.setOut(out);
	}

	private int requests(String path) {
		String log = serverLog.toString();
		int n = 0;
		// Each hit restarts the search one character later, so overlapping matches also count; a
		// path logged twice gives 2, an absent one 0.
		for (int at = log.indexOf(path); at >= 0; at = log.indexOf(path, at + 1)) n++;
		return n;
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("PrefsFile", 0);
	}

	private long newsColumns() throws Exception {
		// The number of classify rows of type 4 with -1 as the second filter, the news columns the
		// start-up sync writes.
		return new ClassifyDao(OpenHelperManager.getHelper(app, DatabaseHelper.class)).queryClassifyCount(4L, -1L);
	}

	@Test
	public void freshInstallSyncsColumnsSavesGroupConfigAndRestsOnLogin() throws Exception {
		Activity shown = AppRun.launch();
		assertEquals(LoginActivity.class, shown.getClass());
		assertEquals(5, newsColumns());
		assertEquals(SERVER_STAMP, prefs().getInt("uptime", 0));
		assertEquals("http://hzzevent.example", UserSession.getSettings().getServerUrl());
		assertEquals("http://hzzservice.example", prefs().getString("HZZDomainServiceUrl", ""));
		AheadApplication a = (AheadApplication) app;
		assertEquals("1.1", a.updateVersion);
		assertEquals("http://api.news.example/download/hzdeputies-1.1.apk", a.updateUrl);
		assertTrue(a.updateNotes.startsWith("1.新增河长制巡河记录"));
	}

	@Test
	public void savedTokenStartsOnTheMainTabs() throws Exception {
		AppRun.login("13800000002", "hz2024");
		String token = UserSession.getInstance().getToken();
		assertEquals(TransactionMainTabAct.class, AppRun.launch().getClass());
		assertEquals(token, UserSession.getInstance().getToken());
		assertEquals("13800000002", UserSession.getInstance().getUserName());
		// The log covers the login and the launch together, so lookups by token from both are
		// counted in this 2.
		assertEquals(2, requests("https://api.news.example/api/User/GetUserinfoByToken?"));
	}

	@Test
	public void refusedTokenClearsTheSessionAndOpensLogin() throws Exception {
		UserSession.getInstance().save("13800000001", "张伟", 1, "NOSUCHTOKEN", "13800000001", "");
		// The session holds a token the server does not know, so launch must clear it and end on
		// the login screen.
		assertEquals(LoginActivity.class, AppRun.launch().getClass());
		assertEquals("", UserSession.getInstance().getToken());
	}

	@Test
	public void refusedPermissionKeepsTheSplashWithItsToast() throws Exception {
		AppRun.server();
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
		assertEquals(3, asked.length);
		// Only the second of the three permissions is refused; the main looper is then idled so
		// the toast it posts is shown.
		splash.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED,
				PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您未赋予权限，app不能启动，请赋予权限", ShadowToast.getTextOfLatestToast());
		assertFalse(splash.isFinishing());
		// Nothing ran past the permission check: the application stays uninitialized and no logged
		// line contains the given path.
		assertFalse(((AheadApplication) app).hasInitialized);
		assertEquals(0, requests("[standin]"));
	}

	@Test
	public void deviceRegistersOnlyOnce() throws Exception {
		AppRun.launch();
		// The default of 1 makes this fail unless the first launch wrote 0 to mark the device as
		// registered.
		assertEquals(0, prefs().getInt("feedcode", 1));
		AppRun.launch();
		// Counted over both launches, so the second launch must not send the registration again.
		assertEquals(1, requests("https://api.news.example/api/Device/SaveDetailInfo"));
	}

	@Test
	public void columnsSyncOnlyWhenTheServerStampChanged() throws Exception {
		prefs().edit().putInt("uptime", SERVER_STAMP).commit();
		// With the stored stamp equal to the server's and the type-4 relations deleted, a skipped
		// sync shows as zero columns and no Classify request.
		new ClassifyRelationDao(OpenHelperManager.getHelper(app, DatabaseHelper.class)).delete(4L);
		AppRun.launch();
		assertEquals(0, newsColumns());
		assertEquals(0, requests("/api/Article/Classify?"));

		// One minute older than the server's stamp, so this launch must sync again and store the
		// new stamp.
		prefs().edit().putInt("uptime", SERVER_STAMP - 60).commit();
		AppRun.launch();
		assertEquals(5, newsColumns());
		assertEquals(SERVER_STAMP, prefs().getInt("uptime", 0));
	}

	@Test
	public void aFailedColumnListKeepsNoServerStamp() throws Exception {
		// a newer column the server cannot sort: the stamp is served, the column list fails (500)
		JsonObject broken = new JsonObject();
		broken.addProperty("Id", 106);
		broken.addProperty("Type", 4);
		broken.addProperty("SortIndex", "x");
		broken.addProperty("OperationTimeStamp", SERVER_STAMP + 60);
		AppRun.data("columns").add(broken);
		try {
			AppRun.launch();
		} finally {
			// Taken out in finally so the broken column is gone even if launch throws.
			AppRun.take("columns", "Id", 106);
		}
		// The stamp stays at the default 0: a failed column list must not record the newer server
		// stamp.
		assertEquals(0, prefs().getInt("uptime", 0));
	}
}
