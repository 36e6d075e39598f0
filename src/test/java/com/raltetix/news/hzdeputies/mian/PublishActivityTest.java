package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.mian.study.SearchActivity;
import com.raltetix.news.hzdeputies.model.Article;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

	/** Logs in and taps main tab R.id.main_tab1/main_tabf; returns the tab's activity once it rests. */
	public static Activity openTab(int tabId) throws Exception {
		return AppRun.openTab(AppRun.login("13800000001", "123456"), tabId);
	}

	/** What the stand-in server was asked while the action ran and the app then rested. */
	public static String requests(Activity shown, Runnable action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			action.run();
			AppRun.settle(shown);
		} finally {
			System.setOut(out);
		}
		return log.toString("UTF-8");
	}

	/**
	 * Pulls the list down well past its header and lets go. The release is sent as a cancel:
	 * MyRefreshListView keeps the moves from ListView, which would take an UP as a tap on the row
	 * where the pull began.
	 */
	public static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 50; y <= 600; y += 50) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_CANCEL, 100, 600, 0));
	}

	/** Scrolls to the last row and lets the scroll come to rest. */
	public static void scrollToEnd(ListView list) {
		list.setSelection(list.getAdapter().getCount() - 1);
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void serviceTabListsTheType18CategoriesRefreshesLoadsMoreAndOpensAnArticle() throws Exception {
		Activity tab = openTab(R.id.main_tab1);
		assertEquals(PublishActivity.class, tab.getClass());
		tab.findViewById(R.id.search_publish).performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		ViewGroup titles = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tablayout_publish)).getChildAt(0);
		assertEquals("人事任免", ((TextView) titles.getChildAt(0)).getText().toString());
		assertEquals("决议决定", ((TextView) titles.getChildAt(1)).getText().toString());
		ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager_publish);
		ListView list = (ListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)
				.getView().findViewById(R.id.listview);
		Article first = (Article) list.getItemAtPosition(2);
		assertEquals("市人大常委会任免名单", first.getTitle());
		// the spacer above the rows and the load-more footer are no items: a tap on them opens nothing
		assertFalse(list.getAdapter().isEnabled(1));
		assertFalse(list.getAdapter().isEnabled(list.getAdapter().getCount() - 1));

		String asked = requests(tab, () -> pull(list));
		assertTrue(asked, asked.contains("/api/Article/List?") && asked.contains("PageIndex=1"));
		// a page that failed to load is asked for again, and a failed refresh keeps the pages shown
		AppRun.failing(tab, () -> scrollToEnd(list));
		asked = requests(tab, () -> scrollToEnd(list));
		assertTrue(asked, asked.contains("PageIndex=2"));
		AppRun.failing(tab, () -> pull(list));
		asked = requests(tab, () -> scrollToEnd(list));
		assertTrue(asked, asked.contains("PageIndex=3"));

		list.performItemClick(null, 2, 0);
		Activity shown = AppRun.settle(tab);
		assertEquals(WebNewsHasCommentActivity.class, shown.getClass());
		assertEquals(first.getId(), ((Article) shown.getIntent().getSerializableExtra("NEWS_DATA_LIST")).getId());
	}
}
