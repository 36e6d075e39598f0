/*
 * Logs in as a seeded user, which brings up the update offer, and accepts it. It then drives the
 * main looper and also waits in real time while the download runs off the main thread. Finally it
 * checks the result: the progress notification is gone, the server logged the package request, no
 * update.apk is left behind, and no view intent was started.
 */
package com.raltetix.news.hzdeputies;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.common.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/** The app update, offered by the News tab and run by the application. */
@RunWith(RobolectricTestRunner.class)
public class AheadApplicationTest {

	@Test
	public void newerVersionIsOfferedAndAPackageNotSignedLikeTheAppIsDeleted() throws Exception {
		AheadApplication app = (AheadApplication) AppRun.login("13800000001", "123456").getApplication();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals("1.新增河长制巡河记录\n2.修复已知问题",
				((TextView) offer.findViewById(android.R.id.message)).getText().toString());

		// captureOut replaces System.out, so the original is kept here and restored in the finally
		// block, where later tests will find it even if an assertion fails.
		PrintStream out = System.out;
		ByteArrayOutputStream serverLog = AppRun.captureOut();
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		try {
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs one main-looper task at a time, up to 1000, until notification 1, the download
			// progress, has been posted.
			for (int i = 0; i < 1000 && notifications.getNotification(1) == null; i++)
				shadowOf(Looper.getMainLooper()).runOneTask();
			Notification progress = notifications.getNotification(1);
			assertEquals(R.layout.notification_layout, progress.contentView.getLayoutId());
			for (int i = 0; i < 100 && notifications.getNotification(1) != null; i++) {
				// idleFor advances the looper's clock, while Thread.sleep gives the background
				// download real time; with up to 100 rounds, the wait is about ten seconds in all.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
			}
		} finally {
			System.setOut(out);
		}
		assertNull(notifications.getNotification(1));
		assertTrue(serverLog.toString().contains("GET http://api.news.example/download/hzdeputies-1.1.apk -> 200"));
		assertFalse(new File(AppConfig.updatePath, "update.apk").exists());
		// Drains every started intent; none may be ACTION_VIEW, so no install screen was opened
		// for the deleted package.
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
			assertNotEquals(Intent.ACTION_VIEW, next.getAction());
	}
}
