/*
 * Tests the collections screen and holds helpers other tests reuse: collect posts the request the
 * article screen's collect button sends, drag builds a touch gesture, scrollEnd fires the list's
 * scroll listener directly, and leaveAtOnce destroys a screen while its first requests hang.
 * Collections are added through the API before the screen opens, and the collections test deletes
 * its own at the end so the account is left as it was. Tab 0 shows collections of type value 4 and
 * tab 1 those of type 18, as the assertions on MyCollectActivity.fragments show.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import static com.raltetix.news.hzdeputies.mian.MyActivityTest.open;
import static com.raltetix.news.hzdeputies.mian.MyActivityTest.signIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdedex.lib.communication.http.ApiClient;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.model.CollectResult;
import com.raltetix.news.hzdeputies.param.CollectJsonParam;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

	/** What the article screen's collect button sends. */
	static void collect(int typeValue, int articleId) {
		collect(typeValue, articleId, "PostCollection");
	}

	/**
	 * call picks PostCollection to add or DeleteCollection to remove; the request carries the
	 * session's token, so sign-in must come first.
	 */
	static void collect(int typeValue, int articleId, String call) {
		CollectJsonParam p = new CollectJsonParam();
		p.setTypeValue(typeValue);
		p.setTypeIndex(String.valueOf(articleId));
		p.setToken(UserSession.getInstance().getToken());
		new ApiClient(RuntimeEnvironment.getApplication(), 1)
				.request("http://api.news.example/api/Article/" + call, p, CollectResult.class);
	}

	/** A finger moving from (x, y) by (dx, dy) over the view. */
	static void drag(View v, float x, float y, float dx, float dy) {
		// Every event shares the down time t, and each move is stamped 10 ms after the last,
		// giving one continuous 120 ms gesture.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves cover the distance in equal tenths; for dy 600 the finger passes y+60, y+120
		// and so on to y+600, then lifts there.
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** The list stops scrolling at its end, as when the user pushes up to load more. */
	static void scrollEnd(AbsListView list) {
		// The listener is read from the private mOnScrollListener field, so the callback runs
		// without any real scrolling or layout; this depends on that framework field name.
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Opens the screen and leaves it while its first requests wait; they fail once it is gone. */
	static void leaveAtOnce(Class<? extends Activity> type) throws Exception {
		ActivityController<? extends Activity> screen;
		// A server socket on a free port that never answers is set as the proxy, so the screen's
		// first requests hang instead of completing.
		try (ServerSocket silent = new ServerSocket(0)) {
			AppRun.proxy(silent.getLocalPort());
			screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
			screen.pause().stop().destroy();
		} finally {
			// Closing the socket and clearing the proxy make the pending requests fail, and the
			// settle below delivers those failures to the destroyed screen, which must not throw.
			AppRun.proxy(0);
		}
		AppRun.settle(screen.get());
	}

	@Test
	public void leavingBeforeTheCollectionsArriveIsNoCrash() throws Exception {
		signIn("13800000002", "hz2024");
		leaveAtOnce(MyCollectActivity.class);
	}

	@Test
	public void collectionsShowInTheirTabsRefreshLoadMoreAndOpen() throws Exception {
		signIn("13800000002", "hz2024");
		// One collection of each type is added before opening, so the first two tabs show one each
		// and the third none.
		collect(4, 1001);
		collect(18, 1801);
		MyCollectActivity screen = (MyCollectActivity) open(MyCollectActivity.class, new Intent());
		CollectNewsFragment news = (CollectNewsFragment) screen.fragments.get(0);
		CollectNewsFragment publish = (CollectNewsFragment) screen.fragments.get(1);
		assertEquals(1, news.articles.size());
		assertEquals(1001, news.articles.get(0).getId());
		assertEquals(1801, publish.articles.get(0).getId());
		assertEquals(0, ((CollectNewsFragment) screen.fragments.get(2)).articles.size());

		// A second type-4 collection is added while the screen is open; only the pull-to-refresh
		// below can bring it in.
		collect(4, 1002);
		drag(news.listView, 100, 5, 0, 600);
		AppRun.settle(screen);
		assertEquals(2, news.articles.size());
		// Child views are indexed from the first visible position, so this picks the first article
		// row after the headers and checks that it shows the first article's title.
		View first = news.listView.getChildAt(news.listView.getHeaderViewsCount() - news.listView.getFirstVisiblePosition());
		assertEquals(news.articles.get(0).getTitle(), ((TextView) first.findViewById(R.id.news_title)).getText().toString());
		scrollEnd(news.listView);
		AppRun.settle(screen);
		// Load-more finds nothing new, and no footer is left behind.
		assertEquals(2, news.articles.size());
		assertEquals(0, news.listView.getFooterViewsCount());

		ListView list = news.listView;
		// The adapter position is the header count plus the article's index, found by id rather
		// than assumed to be first.
		int row = list.getHeaderViewsCount() + news.articles.indexOf(news.articles.stream().filter(a -> a.getId() == 1001).findFirst().get());
		list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, 0);
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Removes what this test added so the account's collections are as before.
		collect(4, 1001, "DeleteCollection");
		collect(4, 1002, "DeleteCollection");
		collect(18, 1801, "DeleteCollection");
	}

	@Test
	public void swipingARowAndTappingCancelRemovesTheCollection() throws Exception {
		signIn("13800000003", "abc123");
		collect(4, 1010);
		MyCollectActivity screen = (MyCollectActivity) open(MyCollectActivity.class, new Intent());
		CollectNewsFragment news = (CollectNewsFragment) screen.fragments.get(0);
		ListView list = news.listView;
		// The first row below the headers, turned into a child index.
		View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		float y = (row.getTop() + row.getBottom()) / 2f;
		// A leftward drag from 10 pixels inside the right edge, across all but 30 pixels of the
		// width, reveals the row's menu; the second drag, with no movement, acts as a tap at the
		// same spot on the revealed cancel button.
		drag(list, list.getWidth() - 10, y, -(list.getWidth() - 40), 0);
		drag(list, list.getWidth() - 10, y, 0, 0);
		AppRun.settle(screen);
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(news.articles.isEmpty());
		// The header count is recorded with the empty view in place; refreshing the empty list
		// must not add another one.
		int headers = list.getHeaderViewsCount(); // with the empty view
		drag(list, 100, 5, 0, 600);
		AppRun.settle(screen);
		assertTrue(news.articles.isEmpty());
		assertEquals(headers, list.getHeaderViewsCount());
	}
}
