/*
 * Robolectric tests of the topic screen. The first test opens a topic as the news list would,
 * starts ZhuangTiNew from the intent ArticleOpener fired, then drives refresh, load more and an
 * item tap through listeners pulled out of the list view by reflection. The second edits a seeded
 * article in AppRun's shared data to give it another type and media type, and restores it
 * afterwards so later tests see the original record.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
		// A bare Activity stands in for the list; its next started intent launches the topic
		// screen.
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		Article topic = new Article();
		topic.setId(1006);
		// Type 7 makes ArticleOpener open the topic screen.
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
		// mOnScrollListener is AbsListView's own field; reporting idle at the last row is what
		// asks for the next page.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(page.listView, "mOnScrollListener");
		scroll.onScrollStateChanged(page.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppRun.settle(page);
		assertEquals(0, page.listView.getFooterViewsCount());
		// An unchanged header count shows refresh and load more do not add a second banner.
		assertEquals("one banner after refresh and more", first, page.listView.getHeaderViewsCount());

		// The first article row comes right after the headers; tapping it opens the article page.
		page.listView.performItemClick(null, page.listView.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals(WebNewsHasCommentActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(a.getId(), ((Article) opened.getSerializableExtra("NEWS_DATA_LIST")).getId());
		page.findViewById(R.id.lit_back).performClick();
		assertTrue(page.isFinishing());
	}

	/** An article in a layout without the media type icon (a news topic) shows whatever its media type. */
	@Test
	public void aNewsTopicWithAMediaTypeShows() throws Exception {
		com.google.gson.JsonObject record = null;
		// record stays null if no seeded article has id 1011, and the next line then fails.
		for (com.google.gson.JsonElement e : AppRun.data("articles")) if (e.getAsJsonObject().get("Id").getAsInt() == 1011) record = e.getAsJsonObject();
		record.addProperty("Type", 20);
		record.addProperty("MediaType", 5);
		// finally removes the added fields even when an assertion fails, since the shared data
		// serves other tests.
		try {
			ZhuangTiNew page = Robolectric.buildActivity(ZhuangTiNew.class, new Intent().putExtra("SubjectId", 1006)).setup().get();
			AppRun.settle(page);
			int row = page.listView.getHeaderViewsCount();
			while (((Article) page.listView.getItemAtPosition(row)).getId() != 1011) row++;
			View shown = page.listView.getAdapter().getView(row, null, page.listView);
			assertEquals("营商环境条例草案公开征求意见", ((TextView) shown.findViewById(R.id.news_title)).getText().toString());
		} finally {
			record.remove("Type");
			record.remove("MediaType");
		}
	}
}
