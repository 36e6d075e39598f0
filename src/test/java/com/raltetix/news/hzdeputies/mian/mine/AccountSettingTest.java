/*
 * Robolectric tests of account settings and the password change screen. Each test signs in through
 * MyActivityTest.signIn, opens AccountSetting with the name and phone extras it displays, and
 * follows the change-password link to ChangePwActivity. A password change persists on the fake
 * server, so the helpers talk to the API directly: loginCode checks which password is accepted,
 * and restorePassword sets the seeded one back.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import static com.raltetix.news.hzdeputies.mian.MyActivityTest.open;
import static com.raltetix.news.hzdeputies.mian.MyActivityTest.signIn;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obdedex.lib.communication.http.ApiClient;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.CommonResults;
import com.raltetix.news.hzdeputies.model.LoginJsonResult;
import com.raltetix.news.hzdeputies.param.ChangePasswordParam;
import com.raltetix.news.hzdeputies.param.LoginJsonParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The server's answer to the login request with this password. */
	static int loginCode(String phone, String password) {
		// Builds the request the login screen sends, with the password MD5-hashed and the group id
		// the tests use; the tests expect code 0 for the current password and 2 for a replaced
		// one.
		LoginJsonParam p = new LoginJsonParam();
		p.setUid(phone);
		p.setPwd(DeviceUtils.md5(password));
		p.setNewsPaperGroupId("8333");
		return new ApiClient(RuntimeEnvironment.getApplication(), 1)
				.request("http://api.news.example/api/Auth/CheckUserPWD", p, LoginJsonResult.class).getCode();
	}

	/** Puts a seeded user's password back, so other tests can still sign in. */
	static void restorePassword(String token, String now, String seeded) {
		// Changes the password with the given token, hashing the current and seeded passwords the
		// same way as login.
		ChangePasswordParam p = new ChangePasswordParam();
		p.setOldPwd(DeviceUtils.md5(now));
		p.setNewPwd(DeviceUtils.md5(seeded));
		new ApiClient(RuntimeEnvironment.getApplication(), 1)
				.request("http://api.example/api/User/UpdatePassword?Token=" + token, p, CommonResults.class);
	}

	private ChangePwActivity changePwScreen(String phone, String password) throws Exception {
		// Signs in first because the screen needs a session; the extras only fill the two text
		// views checked here.
		signIn(phone, password);
		Intent intent = new Intent();
		intent.putExtra("REALNAME", "王强");
		intent.putExtra("TELEPHONE", phone);
		Activity setting = open(AccountSetting.class, intent);
		assertEquals("王强", ((TextView) setting.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(phone, ((TextView) setting.findViewById(R.id.tv_phone)).getText().toString());
		setting.findViewById(R.id.tv_change_pw).performClick();
		return (ChangePwActivity) AppRun.settle(setting);
	}

	@Test
	public void settingsShowTheUserAndChangeThePassword() throws Exception {
		String token = signIn("13800000003", "abc123");
		ChangePwActivity change = changePwScreen("13800000003", "abc123");
		type(change, R.id.et_old, "abc123");
		type(change, R.id.et_new, "abc1234");
		type(change, R.id.et_confirm_new, "abc1234");
		// requests records the traffic of the tap to check the update call.
		String asked = com.raltetix.news.hzdeputies.mian.PublishActivityTest.requests(change, () -> change.findViewById(R.id.finish).performClick());
		try {
			assertTrue(asked, asked.contains("POST https://api.example/api/User/UpdatePassword?Token="));
			assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
			assertTrue(change.isFinishing());
			assertEquals(0, loginCode("13800000003", "abc1234"));
			assertEquals(2, loginCode("13800000003", "abc123"));
		} finally {
			// Restoring in finally keeps the seeded password even if an assertion fails; it uses
			// the token held after the last sign-in.
			restorePassword(UserSession.getInstance().getToken(), "abc1234", "abc123");
		}
	}

	@Test
	public void passwordChecksStopBadInputAndTheServerMessageIsShown() throws Exception {
		ChangePwActivity change = changePwScreen("13800000003", "abc123");
		// Each row is old, new, confirm and the expected toast. In order the rows hit: empty old,
		// empty new, a new password of 5 or of 17 characters, empty confirm, mismatch. Only the
		// last row passes every local check and reaches the server, which rejects the old
		// password.
		String[][] cases = {
				{"", "abc1234", "abc1234", "请输入原密码"},
				{"abc123", "", "", "请输入6-16位新密码"},
				{"abc123", "abc12", "abc12", "密码格式不正确，请重新输入！"},
				{"abc123", "abcdefghijklmnopq", "abcdefghijklmnopq", "密码格式不正确，请重新输入！"},
				{"abc123", "abc1234", "", "请再次输入新密码"},
				{"abc123", "abc1234", "abc1235", "两次输入的密码不一致"},
				{"wrong1", "abc1234", "abc1234", "原密码错误"}};
		for (String[] c : cases) {
			type(change, R.id.et_old, c[0]);
			type(change, R.id.et_new, c[1]);
			type(change, R.id.et_confirm_new, c[2]);
			change.findViewById(R.id.finish).performClick();
			AppRun.settle(change);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			// No failing case may close the screen.
			assertFalse(change.isFinishing());
		}
		// The seeded password still logs in, so no case changed it.
		assertEquals(0, loginCode("13800000003", "abc123"));
	}

	@Test
	public void logOutClearsTheSessionAndShowsLogin() throws Exception {
		signIn("13800000001", "123456");
		Activity setting = open(AccountSetting.class, new Intent());
		setting.findViewById(R.id.exit_account).performClick();
		Activity top = AppRun.settle(setting);
		assertEquals(LoginActivity.class, top.getClass());
		// The login screen is started with ISSKIP set, and the session token becomes empty.
		assertTrue(top.getIntent().getBooleanExtra("ISSKIP", false));
		assertTrue(setting.isFinishing());
		assertEquals("", UserSession.getInstance().getToken());
	}
}
