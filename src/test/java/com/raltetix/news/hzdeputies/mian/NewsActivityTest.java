/*
 * Robolectric tests of the news tab. The tab builds its column strip and pager pages from the
 * type-4 columns in the database, and lets the user add, remove and reorder columns in a drag
 * grid. Static helpers log in, open the tab and read back its state: the strip labels, the title
 * argument of the fragment at each pager position, the names in a column list, and one column by
 * id. The tests compare these lists to check that strip, pager and database stay in step after
 * switching pages and after editing the columns.
 */
package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.db.dao.ClassifyDao;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;
import com.raltetix.news.hzdeputies.pdgrid.DragGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

	/** AppRun.login as user 13800000001, waiting longer for each screen on a busy machine. */
	public static Activity login() throws Exception {
		Activity shown = AppRun.launch();
		// Settles up to five more times until the login screen is on top, so a slow start-up does
		// not break the test.
		for (int i = 0; i < 5 && !(shown instanceof LoginActivity); i++) shown = AppRun.settle(shown);
		((android.widget.EditText) shown.findViewById(R.id.use_name)).setText("13800000001");
		((android.widget.EditText) shown.findViewById(R.id.password_use)).setText("123456");
		shown.findViewById(R.id.userlogin).performClick();
		shown = AppRun.settle(shown);
		// The same bounded wait for the main tabs; after five tries the last screen shown is
		// returned, whatever it is.
		for (int i = 0; i < 5 && !(shown instanceof TransactionMainTabAct); i++) shown = AppRun.settle(shown);
		return shown;
	}

	/** Logs in and opens the news tab. */
	static NewsActivity openNews() throws Exception {
		return (NewsActivity) AppRun.openTab(login(), R.id.main_tab0);
	}

	/**
	 * NewsActivity as the first child of the main tabs. Under Robolectric (SDK 35) the tab host's
	 * LocalActivityManager cannot launch it, and a child's getParent() is what the test sets.
	 */
	static NewsActivity newsTab(Activity main) throws Exception {
		ActivityController<NewsActivity> tab = Robolectric.buildActivity(NewsActivity.class, new Intent(main, NewsActivity.class));
		// The parent must be set before setup, because setup runs the lifecycle in which the
		// activity may ask for getParent.
		shadowOf(tab.get()).setParent(main);
		return (NewsActivity) AppRun.settle(tab.setup().get());
	}

	static List<String> names(List<ClassifyInfo> l) {
		List<String> n = new ArrayList<>();
		for (ClassifyInfo c : l) n.add(c.getName());
		return n;
	}

	static List<String> tabs(NewsActivity news) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < news.tabContainer.getChildCount(); i++)
			names.add(((TextView) news.tabContainer.getChildAt(i)).getText().toString());
		return names;
	}

	/** The title of the fragment the pager shows at each page. */
	static List<String> pages(NewsActivity news) {
		List<String> names = new ArrayList<>();
		android.support.v4.view.PagerAdapter adapter = news.viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each page is made current and the looper idled before instantiateItem, so the
			// adapter hands back the fragment the pager already holds rather than a new one; the
			// pager is left on the last page.
			news.viewPager.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			Fragment f = (Fragment) adapter.instantiateItem(news.viewPager, i);
			names.add(f.getArguments().getString("titlename"));
		}
		return names;
	}

	@Test
	public void columnStripComesFromTheDatabaseAndSwitchesPages() throws Exception {
		NewsActivity news = openNews();
		assertEquals(List.of("要闻", "代表风采", "专题", "人大网站"), tabs(news));
		assertTrue(news.fragments.get(0) instanceof ArticleListFragment);
		// The fourth column is shown as a web page; its fragment carries the link of column 104.
		assertEquals("http://cms.deputies.example/page/column/104", news.fragments.get(3).getArguments().getString("INTENT_LINK_URL"));

		news.tabContainer.getChildAt(2).performClick();
		AppRun.settle(news);
		assertEquals(2, news.viewPager.getCurrentItem());
		news.viewPager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, news.currentPage);
		// Text size is in pixels, so dividing by scaledDensity gives sp: the current tab must be
		// 18sp.
		assertEquals(18f, ((TextView) news.tabContainer.getChildAt(1)).getTextSize() / news.getResources().getDisplayMetrics().scaledDensity, 0.01);

		news.viewPager.setCurrentItem(0);
		AppRun.settle(news);
		ArticleListFragment list = (ArticleListFragment) news.fragments.get(0);
		// Move to the last row so the title tap below has a scroll to undo.
		list.listView.setSelection(list.listView.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.listView.getFirstVisiblePosition() > 0);
		news.findViewById(R.id.title_bg).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// back at the top: only the (empty) pull-to-refresh header may be above the first row
		assertTrue(list.listView.getFirstVisiblePosition() <= 1);
	}

	static ClassifyInfo col(ClassifyDao dao, long id) throws Exception {
		// Linear search of the type-4 list; returns null when no column has that id.
		for (ClassifyInfo c : dao.queryClassifyList(4, -1)) if (c.getId() == id) return c;
		return null;
	}

	private static void touch(View v, int action, View cell) {
		long now = SystemClock.uptimeMillis();
		// The point is the cell's centre in its parent's frame, which is the grid's own frame when
		// the cell is a child of the grid that receives the event.
		MotionEvent e = MotionEvent.obtain(now, now, action, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void manageColumnsSavesChoiceAndOrderAndRebuildsTabs() throws Exception {
		NewsActivity news = openNews();
		// reading 人大网站 (page 3), which is removed below
		news.tabContainer.getChildAt(3).performClick();
		AppRun.settle(news);
		news.findViewById(R.id.icon_category).performClick();
		AppRun.settle(news);
		// Opening the column manager shows its panel and hides the bottom bar of the main tabs,
		// reached through getParent.
		assertEquals(View.VISIBLE, news.findViewById(R.id.root_view).getVisibility());
		assertEquals(View.GONE, news.getParent().findViewById(R.id.home_bottom).getVisibility());

		// add 通知公告 from the other grid
		news.otherGrid.performItemClick(news.otherGrid.getChildAt(0), 0, 0);
		AppRun.settle(news);
		assertEquals(List.of("要闻", "代表风采", "专题", "人大网站", "通知公告"), tabs(news));
		ClassifyDao dao = new ClassifyDao(news.getDatabaseHelper());
		ClassifyInfo added = col(dao, 105);
		// The added column is marked "1" and takes the next position, 4, after the four columns
		// already shown.
		assertEquals("1", added.getColumnIsAdd());
		assertEquals(4, added.getPosition());

		// long press 代表风采, drag it onto 专题
		DragGrid grid = news.userGrid;
		touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(1));
		// Idling for a second lets the long press fire, which sets the static DragGrid.isCanEdit
		// flag checked next.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(DragGrid.isCanEdit);
		touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(2));
		touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(2));
		AppRun.settle(news);
		// remove 人大网站
		grid.getChildAt(3).findViewById(R.id.rl_subscribe).performClick();
		AppRun.settle(news);
		// The other grid now lists only the removed column, since the one added earlier has left
		// it.
		assertEquals(List.of("人大网站"), names(news.otherAdapter.channelList));
		news.findViewById(R.id.text_complete).performClick();
		AppRun.settle(news);
		// The complete button ends edit mode and turns the static flag off again.
		assertFalse(DragGrid.isCanEdit);

		List<String> expected = List.of("要闻", "专题", "代表风采", "通知公告");
		assertEquals(expected, tabs(news));
		// The removed column 104 is marked "0", and column 103 sits at position 1 after the drag.
		assertEquals("0", col(dao, 104).getColumnIsAdd());
		assertEquals(1, col(dao, 103).getPosition());
		news.findViewById(R.id.icon_category_close).performClick();
		AppRun.settle(news);
		// the title tap scrolls the page shown
		assertEquals(news.viewPager.getCurrentItem(), news.currentPage);
		// pages walks every pager position and compares each fragment's title with the expected
		// strip.
		news.findViewById(R.id.title_bg).performClick();
		assertEquals(expected, pages(news));
	}
}
