/*
 * Exercises the password-reset screen: asking for an SMS code, resetting with it and logging in,
 * the sixty-second resend countdown driven one tick at a time, and the local checks that refuse a
 * bad phone number or password before any request. The reset test reads the code from the server's
 * printed log, so standard output is captured around the code request and restored in finally.
 * Because it changes a shared account's password, it puts the old one back through
 * AccountSettingTest.restorePassword before its last assertion, so later tests can still sign in.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import static com.raltetix.news.hzdeputies.mian.mine.AccountSettingTest.restorePassword;
import static com.raltetix.news.hzdeputies.mian.mine.AccountSettingTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.TransactionMainTabAct;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwActivityTest {

	/** Copies what is printed from now on (the server's log) into the returned buffer too. */

	@Test
	public void aForgottenPasswordIsResetWithTheSmsCodeAndLogsIn() throws Exception {
		Activity login = AppRun.launch();
		login.findViewById(R.id.forget_pass).performClick();
		ForgetPwActivity forget = (ForgetPwActivity) AppRun.settle(login);
		type(forget, R.id.et_phone, "13800000002");
		// the server sends the SMS code to its log: read it there
		PrintStream out = System.out;
		ByteArrayOutputStream log = AppRun.captureOut();
		try {
			forget.findViewById(R.id.tv_getcode).performClick();
			// The button is disabled at once on the click, before the request completes.
			assertFalse(forget.getCodeText.isEnabled());
			AppRun.settle(forget);
		} finally {
			System.setOut(out);
		}
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		// \D* skips any non-digit text after the prefix, and the group takes the six digits that
		// follow as the code.
		Matcher code = Pattern.compile("SMS to 13800000002: \\D*(\\d{6})").matcher(log.toString());
		assertTrue(code.find());

		type(forget, R.id.et_code, code.group(1));
		type(forget, R.id.et_new, "new2024");
		type(forget, R.id.et_confirm_new, "new2024");
		forget.findViewById(R.id.finish).performClick();
		// The loading label appears synchronously on the click, before settle lets the reset
		// request finish.
		assertEquals("正在加载中···", ((TextView) forget.findViewById(R.id.finish)).getText().toString());
		Activity top = AppRun.settle(forget);
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
		// A successful reset finishes the reset screen, and the original login screen is back on
		// top.
		assertSame(login, top);

		type(login, R.id.use_name, "13800000002");
		type(login, R.id.password_use, "new2024");
		login.findViewById(R.id.userlogin).performClick();
		top = AppRun.settle(login);
		// The password is restored before the assertion, so the account is back to its old
		// password even if the class check fails.
		restorePassword(UserSession.getInstance().getToken(), "new2024", "hz2024");
		assertEquals(TransactionMainTabAct.class, top.getClass());
	}

	@Test
	public void theCodeButtonCountsDownSixtySecondsThenComesBack() throws Exception {
		ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
		// startCountdown starts a real timer; cancelling it leaves the ticking to the test, so
		// each run() below stands for one second.
		forget.startCountdown();
		forget.countdownTimer.cancel(); // the test ticks by hand
		assertEquals("60s重新获取", forget.getCodeText.getText().toString());
		// Each tick posts its UI update to the main looper, hence the idle after every batch
		// before the label is read.
		ForgetPwCountdownTask tick = new ForgetPwCountdownTask(forget);
		tick.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("59s重新获取", forget.getCodeText.getText().toString());
		// Fifty-eight more ticks after the first take the label from 59 down to 1, with the button
		// still disabled.
		for (int i = 0; i < 58; i++) tick.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1s重新获取", forget.getCodeText.getText().toString());
		assertFalse(forget.getCodeText.isEnabled());
		// The sixtieth tick ends the countdown: the label comes back, the button is enabled again
		// and countdownSeconds is back at 60 for the next request.
		tick.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("获取验证码", forget.getCodeText.getText().toString());
		assertTrue(forget.getCodeText.isEnabled());
		assertEquals(60, forget.countdownSeconds);
	}

	@Test
	public void badPhoneOrPasswordIsRefusedBeforeAnyRequest() throws Exception {
		// No session is set up, as validation fails before any request is made.
		AppRun.server();
		ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
		// Ten digits, one short, so the format check refuses it and the button stays enabled.
		type(forget, R.id.et_phone, "1380000000");
		forget.findViewById(R.id.tv_getcode).performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(forget.getCodeText.isEnabled());

		type(forget, R.id.et_phone, "13800000002");
		type(forget, R.id.et_code, "123456");
		// Five characters is below the six-character minimum; the next pair is long enough but
		// differs in its last digit.
		type(forget, R.id.et_new, "12345");
		forget.findViewById(R.id.finish).performClick();
		assertEquals("请输入6-16位新密码", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.et_new, "1234567");
		type(forget, R.id.et_confirm_new, "1234568");
		forget.findViewById(R.id.finish).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		// The finish label is unchanged, so neither refusal entered the loading state.
		assertEquals("完成", ((TextView) forget.findViewById(R.id.finish)).getText().toString());
	}
}
