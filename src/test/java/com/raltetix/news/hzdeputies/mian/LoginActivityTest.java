package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;

import android.app.Activity;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.b.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void loginOpensTheMainTabsAndSavesTheSession() throws Exception {
		Activity shown = AppRun.login("13800000001", "123456");
		assertEquals(TransactionMainTabAct.class, shown.getClass());
		assertFalse(UserSession.getInstance().getToken().isEmpty());
		assertEquals("13800000001", UserSession.getInstance().getPhoneNum());
	}
}
