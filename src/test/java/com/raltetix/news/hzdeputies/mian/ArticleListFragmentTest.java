/*
 * Drives the News tab's first article list fragment against the backend server. Most tests open
 * the tab, touch or scroll the list, let AppRun.settle run the app until it rests, then inspect
 * the adapter, the list's footers and the ArticleDao cache for column 101. pull fakes a finger
 * drag, and offline removes the active network. The last test uses the DAO alone.
 */
package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

	/**
	 * Fakes a drag: DOWN at y, ten MOVEs 10 ms apart each a tenth of dy further, then UP at 120
	 * ms; pull(list, 10, 600) moves through 70, 130 and so on to 610.
	 */
	private static void pull(AbsListView list, float y, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/**
	 * With no active network info, the app finds itself without a connection.
	 */
	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void firstPageIsSavedAndTopArticlesShowAsBanner() throws Exception {
		NewsActivity news = NewsActivityTest.openNews();
		ArticleListFragment list = (ArticleListFragment) news.fragments.get(0);
		// Column 101 has five saved non-top rows and one top row; the adapter holds only the five,
		// since the top row shows in the banner header, and one footer remains below them.
		assertEquals(5, list.articleDao.queryList(101, false, 0, 15).size());
		List<Article> top = list.articleDao.queryList(101, true, 0, 15);
		assertEquals(1, top.size());
		assertEquals(5, list.adapter.getCount());
		assertNotNull(list.listView.findViewById(R.id.banner2));
		assertEquals(1, list.listView.getFooterViewsCount());
	}

	@Test
	public void pullRefreshesFromTheServerAndLoadMoreStopsAtTheEnd() throws Exception {
		NewsActivity news = NewsActivityTest.openNews();
		ArticleListFragment list = (ArticleListFragment) news.fragments.get(0);
		Article first = list.articleDao.queryList(101, false, 0, 15).get(0);
		// A local edit to the saved title lets the assertion below prove that the refresh rewrote
		// the row from the server.
		first.setTitle("changed");
		list.articleDao.update(first);
		pull(list.listView, 10, 600);
		AppRun.settle(news);
		assertNotEquals("changed", list.articleDao.queryList(101, false, 0, 15).get(0).getTitle());
		assertEquals(5, list.adapter.getCount());

		list.listView.setSelection(list.listView.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Fetches the list's scroll listener by reflection and fires SCROLL_STATE_IDLE at the last
		// row, triggering a load-more without a real fling.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list.listView, "mOnScrollListener");
		scroll.onScrollStateChanged(list.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppRun.settle(news);
		assertEquals(5, list.adapter.getCount());
		// The server had nothing past the first five, so the count stays at 5 and the footer is
		// removed.
		assertEquals(0, list.listView.getFooterViewsCount());
	}

	@Test
	public void aFailedRefreshKeepsTheSavedArticlesAndAPullOnTheBannerRefreshesNothing() throws Exception {
		NewsActivity news = NewsActivityTest.openNews();
		ArticleListFragment list = (ArticleListFragment) news.fragments.get(0);
		// The refresh goes through a closed proxy port and fails, yet the five saved rows survive.
		AppRun.failing(news, () -> pull(list.listView, 10, 600));
		assertEquals(5, list.articleDao.queryList(101, false, 0, 15).size());

		pull(list.listView, 10, 600);
		AppRun.settle(news);
		int[] at = new int[2];
		list.listView.findViewById(R.id.banner2).getLocationOnScreen(at);
		// This pull starts 5 px inside the banner's top edge, and no article list request may be
		// made.
		String asked = PublishActivityTest.requests(news, () -> pull(list.listView, at[1] + 5, 600));
		assertFalse(asked, asked.contains("/api/Article/List"));
	}

	@Test
	public void tappingAnArticleMarksItReadAndOpensIt() throws Exception {
		NewsActivity news = NewsActivityTest.openNews();
		ArticleListFragment list = (ArticleListFragment) news.fragments.get(0);
		// The first article sits right after the header rows, and getChildAt takes an index
		// relative to the first visible position.
		int row = list.listView.getHeaderViewsCount();
		Article a = (Article) list.listView.getItemAtPosition(row);
		list.listView.performItemClick(list.listView.getChildAt(row - list.listView.getFirstVisiblePosition()), row, 0);
		Intent opened = shadowOf(news).getNextStartedActivity();
		assertEquals(WebNewsHasCommentActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(a.getId(), ((Article) opened.getSerializableExtra("NEWS_DATA_LIST")).getId());
		assertEquals(1, list.articleDao.queryForSameId(a).getIsReaded());
	}

	@Test
	public void offlineReadsTheSavedArticlesAndSaysSo() throws Exception {
		NewsActivity news = NewsActivityTest.openNews();
		offline();
		// Rebuilds the News tab after the network is gone, so the list comes from the saved rows.
		NewsActivity again = NewsActivityTest.newsTab(news.getParent());
		ArticleListFragment list = (ArticleListFragment) again.fragments.get(0);
		assertEquals(5, list.adapter.getCount());
		assertEquals(1, list.listView.getFooterViewsCount());
		// Paging away and back reloads page 0, which with no network shows the err_network toast.
		again.viewPager.setCurrentItem(1);
		again.viewPager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(news.getString(R.string.err_network), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aColumnWithoutArticlesShowsTheEmptyView() throws Exception {
		AppRun.server();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ArticleListFragment list = new ArticleListFragment();
		Bundle args = new Bundle();
		// Column 999 gets no articles from the server, so the fragment shows its empty view and
		// adds no footer.
		args.putLong("columngetId", 999);
		args.putString("titlename", "空栏目");
		args.putInt("flag", 4);
		list.setArguments(args);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
		AppRun.settle(host);
		assertNotNull(list.listView.findViewById(R.id.no_content_Llayout));
		assertEquals(0, list.adapter.getCount());
		assertEquals(0, list.listView.getFooterViewsCount());
	}

	/** The cache: pages of the column's own rows in insert order, top rows apart, a column's rows deleted together. */
	@Test
	public void articleCachePagesByColumnAndTopFlag() throws Exception {
		com.raltetix.news.hzdeputies.db.dao.ArticleDao dao = new com.raltetix.news.hzdeputies.db.dao.ArticleDao(
				new com.raltetix.news.hzdeputies.db.DatabaseHelper(RuntimeEnvironment.getApplication()));
		for (int i = 1; i <= 20; i++) {
			Article a = new Article();
			a.setId(i);
			// Ids 1 to 18 go to column 7 and 19 to 20 to column 8; only id 3 is a top story.
			a.setClassifyId(i <= 18 ? 7 : 8);
			a.setIsTopStories(i == 3 ? 1 : 0);
			dao.create(a);
		}
		// Column 7 has 17 non-top rows (1, 2 and 4 to 18); page 1 of size 15 starts at index 15,
		// giving 17 and 18.
		List<Article> second = dao.queryList(7, false, 1, 15);
		assertEquals(2, second.size());
		assertEquals(17, second.get(0).getId());
		assertEquals(3, dao.queryList(7, true, 0, 15).get(0).getId());
		assertTrue(dao.isExistsId(3, 7, true));
		// Id 3 is found only with the matching top flag, and id 19 is not in column 7 at all.
		assertFalse(dao.isExistsId(3, 7, false));
		assertFalse(dao.isExistsId(19, 7, false));
		// The delete returns 18, the top row included, and leaves column 8's two rows.
		assertEquals(18, dao.deleteList(7));
		assertEquals(2, dao.queryList(8, false, 0, 15).size());
	}
}
