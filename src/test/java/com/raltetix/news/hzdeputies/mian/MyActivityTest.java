/*
 * Robolectric tests of the user's own page, plus two static helpers other tests share. signIn
 * makes the login request directly through ApiClient and saves the returned token in UserSession,
 * without any screen. open starts the server, builds the given activity from an intent and settles
 * it until a screen rests. The tests check that the page shows the name and counts the server
 * returns, that each entry starts its own screen, and that a refused token ends on login.
 */
package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obdedex.lib.communication.http.ApiClient;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.mian.mine.AccountSetting;
import com.raltetix.news.hzdeputies.mian.mine.MyCollectActivity;
import com.raltetix.news.hzdeputies.mian.mine.MyCommentActivity;
import com.raltetix.news.hzdeputies.mian.mine.MyDutiesActivity;
import com.raltetix.news.hzdeputies.mian.mine.MyFilesActivity;
import com.raltetix.news.hzdeputies.mian.mine.MyPlatformActivity;
import com.raltetix.news.hzdeputies.model.GetUserInfoResult;
import com.raltetix.news.hzdeputies.model.LoginJsonResult;
import com.raltetix.news.hzdeputies.param.LoginJsonParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	/** Signs in as the login screen does (same request) and keeps the session, without the UI. */
	public static String signIn(String phone, String password) throws Exception {
		AppRun.server();
		LoginJsonParam p = new LoginJsonParam();
		p.setUid(phone);
		// The password goes out as DeviceUtils.md5 of the plain text, as in the login screen's
		// request.
		p.setPwd(DeviceUtils.md5(password));
		p.setDeviceKey("test");
		p.setNewsPaperGroupId("8333");
		LoginJsonResult r = new ApiClient(RuntimeEnvironment.getApplication(), 1)
				.request("http://api.news.example/api/Auth/CheckUserPWD", p, LoginJsonResult.class);
		// The real name is saved empty; the id and token come from the server's reply, and the
		// token is also handed back to the caller.
		UserSession.getInstance().save(phone, "", r.getData().getID(), r.getToken(), phone, "");
		return r.getToken();
	}

	/** Builds a screen as the app would start it, runs it until it rests, returns the top screen. */
	public static Activity open(Class<? extends Activity> type, Intent intent) throws Exception {
		AppRun.server();
		// setClass fills in the component, so callers may pass a bare new Intent.
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		return AppRun.settle(Robolectric.buildActivity(type, intent).setup().get());
	}

	@Test
	public void myPageShowsTheUserFromTheServerAndEachEntryOpensItsScreen() throws Exception {
		Activity main = AppRun.login("13800000001", "123456");
		String asked = PublishActivityTest.requests(main, () -> main.findViewById(R.id.main_tabv).performClick());
		assertTrue(asked, asked.contains("https://api.news.example/api/User/GetUserinfoByToken?Token="));
		Activity my = AppRun.openTab(main, R.id.main_tabv);
		// The counts are fetched again straight from the server with the current token, so the
		// labels are compared with what the server returns now.
		GetUserInfoResult.Data.Expand counts = new ApiClient(my, 2).request("http://api.news.example/api/User/GetUserinfoByToken?Token="
				+ UserSession.getInstance().getToken(), null, GetUserInfoResult.class).getData().getExpand();
		assertEquals("张伟", ((TextView) my.findViewById(R.id.my_name)).getText().toString());
		assertEquals("收藏 " + counts.getCollectCount(), ((TextView) my.findViewById(R.id.my_collect_num)).getText().toString());
		assertEquals("评论 " + counts.getCommentCount(), ((TextView) my.findViewById(R.id.my_comment_num)).getText().toString());

		int[] ids = {R.id.my_collect, R.id.my_comment, R.id.my_platform, R.id.my_files, R.id.my_duties, R.id.my_account};
		Class<?>[] screens = {MyCollectActivity.class, MyCommentActivity.class, MyPlatformActivity.class,
				MyFilesActivity.class, MyDutiesActivity.class, AccountSetting.class};
		for (int i = 0; i < ids.length; i++) {
			// Cleared before each click, so getNextStartedActivity returns the intent from this
			// click and not one left over from an earlier entry.
			shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
			my.findViewById(ids[i]).performClick();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Only the last entry, account settings, must carry the user's name and phone as
			// extras.
			if (i == ids.length - 1) {
				assertEquals("张伟", next.getStringExtra("REALNAME"));
				assertEquals("13800000001", next.getStringExtra("TELEPHONE"));
			}
		}
	}

	@Test
	public void anExpiredTokenSendsTheUserToLogin() throws Exception {
		AppRun.server();
		UserSession.getInstance().save("13800000001", "张伟", 1, "EXPIRED", "13800000001", "");
		// The server refuses this token, so the page must hand over to the login screen, which
		// settle returns as the top activity.
		Activity top = open(MyActivity.class, new Intent());
		assertEquals(LoginActivity.class, top.getClass());
	}
}
