/*
 * Robolectric tests of the login screen. The enter helper fills the phone and password fields and
 * clicks the login button, and each test then idles or settles the app to see the outcome. A good
 * login must reach the main tabs and save a session. Empty or malformed input and a wrong password
 * must leave the same screen with a toast, the button reset and no token.
 */
package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * Only clicks; the caller must idle the main looper or settle the activity before checking the
	 * result.
	 */
	private static void enter(Activity login, String phone, String password) {
		((EditText) login.findViewById(R.id.use_name)).setText(phone);
		((EditText) login.findViewById(R.id.password_use)).setText(password);
		login.findViewById(R.id.userlogin).performClick();
	}

	@Test
	public void loginOpensTheMainTabsAndSavesTheSession() throws Exception {
		Activity login = AppRun.launch();
		// Both requests must appear in the output logged while the click runs and the app settles.
		String asked = PublishActivityTest.requests(login, () -> enter(login, "13800000001", "123456"));
		assertTrue(asked, asked.contains("POST https://api.news.example/api/Auth/CheckUserPWD")
				&& asked.contains("https://api.news.example/api/User/GetUserinfoByToken?"));
		Activity shown = AppRun.settle(login);
		assertEquals(TransactionMainTabAct.class, shown.getClass());
		assertFalse(UserSession.getInstance().getToken().isEmpty());
		assertEquals("13800000001", UserSession.getInstance().getPhoneNum());
		// the server holds this hash of "123456"; the app sends it in upper-case hex
		assertEquals("E10ADC3949BA59ABBE56E057F20F883E", DeviceUtils.md5("123456"));
	}

	@Test
	public void missingOrMalformedEntriesGiveTheirMessageAndNoLogin() throws Exception {
		Activity login = AppRun.launch();
		// An empty phone, a ten-digit phone and an empty password, each paired by index with the
		// message it must raise.
		String[][] entries = {{"", "123456"}, {"1380000000", "123456"}, {"13800000001", ""}};
		int[] messages = {R.string.err_username_miss, R.string.err_phone_format, R.string.err_loginpassword_miss};
		for (int i = 0; i < entries.length; i++) {
			enter(login, entries[i][0], entries[i][1]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(login.getString(messages[i]), ShadowToast.getTextOfLatestToast());
			assertEquals("登录", ((Button) login.findViewById(R.id.userlogin)).getText().toString());
		}
		// Settle returning the same activity shows that none of the three entries moved on from
		// the login screen.
		assertSame(login, AppRun.settle(login));
		assertEquals("", UserSession.getInstance().getToken());
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		Activity login = AppRun.launch();
		enter(login, "13800000001", "654321");
		assertSame(login, AppRun.settle(login));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		Button button = login.findViewById(R.id.userlogin);
		assertEquals("登录", button.getText().toString());
		assertTrue(button.isClickable());
		assertFalse(login.isFinishing());
		assertEquals("", UserSession.getInstance().getToken());
	}
}
