package com.raltetix.news.hzdeputies.mian.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZhuangTiNewTest {

	@Test
	public void topicShowsBannerAndArticlesAndOpensOne() throws Exception {
		AppRun.server();
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		Article topic = new Article();
		topic.setId(1006);
		topic.setType(7);
		topic.setTitle("专题：优化营商环境");
		new ArticleOpener(topic, list, "专题", 103L).open();
		ZhuangTiNew page = Robolectric.buildActivity(ZhuangTiNew.class, shadowOf(list).getNextStartedActivity()).setup().get();
		AppRun.settle(page);
		assertEquals("专题：优化营商环境", ((TextView) page.findViewById(R.id.name_zt)).getText().toString());
		assertNotNull(page.listView.findViewById(R.id.banner2));
		int first = page.listView.getHeaderViewsCount();
		assertEquals(2, page.listView.getAdapter().getCount() - first - page.listView.getFooterViewsCount());
		Article a = (Article) page.listView.getItemAtPosition(first);

		// pull to refresh reloads page 1, scrolling to the end asks for page 2 (empty: the footer goes)
		ReflectionHelpers.<com.obdedex.lib.view.OnRefreshHeaderListener>getField(page.listView, "listener").onRefresh();
		AppRun.settle(page);
		assertEquals(2, page.listView.getAdapter().getCount() - first - page.listView.getFooterViewsCount());
		page.listView.setSelection(page.listView.getCount() - 1);
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(page.listView, "mOnScrollListener");
		scroll.onScrollStateChanged(page.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppRun.settle(page);
		assertEquals(0, page.listView.getFooterViewsCount());
		assertEquals("one banner after refresh and more", first, page.listView.getHeaderViewsCount());

		page.listView.performItemClick(null, page.listView.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(WebNewsHasCommentActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(a.getId(), ((Article) opened.getSerializableExtra("NEWS_DATA_LIST")).getId());
		page.findViewById(R.id.lit_back).performClick();
		assertTrue(page.isFinishing());
	}
}
