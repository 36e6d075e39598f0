/*
 * Drives the main tab screen through Robolectric after a real login. One test clicks each of the
 * five bottom tabs and checks which hosted activity is current and which icon and label are
 * highlighted. The other checks the double-press-back exit rule, and after the exit it reads the
 * application's activity list. Both tests start from the activity AppRun.login returns. The pause
 * helper advances both the main looper's clock and wall-clock time, so the back-press timing holds
 * whichever clock the app measures.
 */
package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransactionMainTabActTest {

	@Test
	public void fiveTabsSwitchTheirScreensAndHighlightIconAndText() throws Exception {
		// The five arrays below are parallel: index i of each belongs to the same tab, so one
		// index names a tab's button, icon, label, both drawables and hosted screen.
		TabActivity main = (TabActivity) AppRun.login("13800000001", "123456");
		int[] buttons = {R.id.main_tab0, R.id.main_tab1, R.id.main_tab3, R.id.main_tabf, R.id.main_tabv};
		int[] icons = {R.id.transaction_main_tab0_iv, R.id.transaction_main_tab1_iv, R.id.transaction_main_tab3_iv,
				R.id.transaction_main_tab4, R.id.transaction_main_iv5};
		int[] texts = {R.id.transaction_main_tab0_tv, R.id.transaction_main_tab1_tv, R.id.transaction_main_tab3_tv,
				R.id.transaction_main_tv4, R.id.transaction_main_tv5};
		int[] selected = {R.mipmap.main_tab_news_seclect, R.mipmap.main_tab_publish_seclect,
				R.mipmap.main_tab_deputy_seclect, R.mipmap.main_tab_study_seclect, R.mipmap.main_tab_my_seclect};
		int[] unselected = {R.mipmap.main_tab_news_unseclect, R.mipmap.main_tab_publish_unseclect,
				R.mipmap.main_tab_deputy_unseclect, R.mipmap.main_tab_study_unseclect, R.mipmap.main_tab_my_unseclect};
		Class<?>[] screens = {NewsActivity.class, PublishActivity.class, DeputiesActivity.class, StudyActivity.class,
				MyActivity.class};
		// The label colours are read from the activity's own resources, so the checks follow
		// whatever app_color and item_small resolve to.
		int on = main.getColor(R.color.app_color);
		int off = main.getColor(R.color.item_small);
		// Tabs are visited from 4 down to 0, and all five tabs are checked after each click, so a
		// click must both select its tab and clear the one selected before.
		for (int tab : new int[] {4, 3, 2, 1, 0}) {
			main.findViewById(buttons[tab]).performClick();
			// The tab switch may post work to the main looper; idling runs it before the asserts
			// read the views.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(screens[tab], main.getLocalActivityManager().getCurrentActivity().getClass());
			for (int i = 0; i < 5; i++) {
				ImageView icon = main.findViewById(icons[i]);
				// getCreatedFromResId gives the resource id the icon's drawable was built from, so
				// the selected or unselected mipmap is compared by id rather than by pixels.
				assertEquals(i == tab ? selected[i] : unselected[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
				assertEquals(i == tab ? on : off, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
			}
		}
	}

	@Test
	public void secondBackWithinTwoSecondsExitsTheFirstOnlyWarns() throws Exception {
		Activity main = AppRun.login("13800000001", "123456");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals(main.getString(R.string.warn_exit_msg), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// The toast count is recorded so the next press can be shown to add exactly one more
		// warning.
		int warnings = ShadowToast.shownToastCount();
		// 2100 ms is past the two-second window, so the next press counts as a new first press and
		// only warns again.
		pause(2100);
		main.dispatchKeyEvent(back);
		assertEquals(warnings + 1, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		// 500 ms after that second warning is inside the window, so the next press must exit.
		pause(500);
		SecurityManager none = System.getSecurityManager();
		// System.exit would end the test JVM; this manager allows every permission but turns
		// checkExit into a SecurityException carrying the status, which the catch below checks is
		// 0.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.dispatchKeyEvent(back);
			fail("the second press within 2 s exits");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Restoring the previous manager in finally keeps the replacement from outliving this
			// test even when the press does not exit.
			System.setSecurityManager(none);
		}
		assertTrue(main.isFinishing());
		// After the exit, the application's own activities list must have been emptied.
		assertTrue(((AheadApplication) main.getApplication()).activities.isEmpty());
	}

	/** Lets time pass on the app's clock, whichever clock that is. */
	private static void pause(long ms) throws InterruptedException {
		// idleFor moves Robolectric's main-looper clock and runs the tasks due in that span; the
		// sleep then moves real time for code that reads the system clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		Thread.sleep(ms);
	}
}
