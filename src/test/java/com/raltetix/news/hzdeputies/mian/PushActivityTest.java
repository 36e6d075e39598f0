/*
 * Robolectric tests of the push path. A payload handed to GTPushMsgIntentService becomes a
 * notification whose tap starts PushActivity, which sends the user on to the article, or to the
 * splash when the app has not run its start-up. tapPushedNotification drives this path up to the
 * finished PushActivity, checks the notification's title, text and target on the way, and returns
 * that activity so the caller can settle it. The tests cover an app already started, payloads the
 * service cannot turn into an article, and a push that arrives before start-up and must survive
 * login.
 */
package com.raltetix.news.hzdeputies.mian;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.common.GTPushMsgIntentService;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

	/**
	 * JSON in the shape the service reads: NotifyTitle and NotifyDesc become the notification's
	 * title and text, and Id and Title identify the article that opens.
	 */
	private static final String PAYLOAD = "{\"NotifyTitle\":\"湖州人大\",\"NotifyDesc\":\"常委会召开第十次会议\","
			+ "\"Url\":\"http://news-cms.example/Article/ArticleRead/1001?NewsPaperGroupId=8333&MediaType=0\","
			+ "\"Type\":1,\"TypeValue\":4,\"Title\":\"市人大常委会召开第十次会议\",\"Id\":\"1001\"}";

	private final Application app = RuntimeEnvironment.getApplication();

	/** A message arrives through the push stand-in; the user taps its notification: the screen that opens. */
	private Activity tapPushedNotification() throws Exception {
		Robolectric.buildIntentService(GTPushMsgIntentService.class, new Intent().putExtra("payload", PAYLOAD.getBytes(UTF_8)))
				.create().handleIntent();
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		assertEquals(1, shown.size());
		Notification n = shown.get(0);
		assertEquals("湖州人大", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("常委会召开第十次会议", n.extras.getString(Notification.EXTRA_TEXT));
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());
		Activity push = Robolectric.buildActivity(PushActivity.class, tap).setup().get();
		// PushActivity finishes itself during setup, having passed the tap on to another screen.
		assertTrue(push.isFinishing());
		return push;
	}

	private static Article article(Activity screen) {
		return (Article) screen.getIntent().getSerializableExtra("NEWS_DATA_LIST");
	}

	@Test
	public void tappedPushOpensTheArticle() throws Exception {
		AppRun.launch();
		Activity shown = AppRun.settle(tapPushedNotification());
		assertEquals(WebNewsHasCommentActivity.class, shown.getClass());
		assertEquals(1001L, article(shown).getId());
		assertEquals("市人大常委会召开第十次会议", article(shown).getTitle());
	}

	@Test
	public void aBadIdOrAnUnparsedLinkStillNotifies() throws Exception {
		// One payload has an empty Id and one is not JSON at all; each must still raise its own
		// notification, hence two in total.
		for (String payload : new String[] {"{\"NotifyTitle\":\"湖州人大\",\"Id\":\"\"}", "Title: 通知 http://news-cms.example/a"})
			Robolectric.buildIntentService(GTPushMsgIntentService.class, new Intent().putExtra("payload", payload.getBytes(UTF_8)))
					.create().handleIntent();
		assertEquals(2, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
	}

	@Test
	public void pushScreenWithoutAnArticleBeforeStartUpOpensTheStartUp() throws Exception {
		AppRun.server();
		// There is no payload extra and the app has not started, so PushActivity must start the
		// splash.
		Robolectric.buildActivity(PushActivity.class).setup();
		assertEquals(LoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappedPushBeforeStartUpRunsTheStartUpThenOpensTheArticle() throws Exception {
		AppRun.server();
		assertFalse(((AheadApplication) app).hasInitialized);
		tapPushedNotification();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
		// The splash is marked as started from a push; the rest of the test shows that after login
		// the app still goes on to the article.
		assertTrue(next.getBooleanExtra("INTENT_ISPUSH", false));
		Activity login = AppRun.settle(Robolectric.buildActivity(LoadingActivity.class, next).setup().get());
		assertEquals(LoginActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.use_name)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_use)).setText("123456");
		login.findViewById(R.id.userlogin).performClick();
		List<Activity> opened = new ArrayList<>();
		// Registered before settle so that every activity created while the app settles is
		// recorded; the main tabs and the article are then looked up among them.
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {
				opened.add(a);
			}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle state) {}
			public void onActivityDestroyed(Activity a) {}
		});
		AppRun.settle(login);
		assertTrue(opened.stream().anyMatch(a -> a instanceof TransactionMainTabAct));
		// The article screen must carry the pushed id 1001 through the whole start-up and login.
		Activity shown = opened.stream().filter(a -> a instanceof WebNewsHasCommentActivity).findFirst().get();
		assertEquals(1001L, article(shown).getId());
	}
}
