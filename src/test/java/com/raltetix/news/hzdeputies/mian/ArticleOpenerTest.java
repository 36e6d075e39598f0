/*
 * Builds one Article per case from an id, title, type, typeValue and mediaType, opens it from a
 * bare activity with column name and id 101, and reads back the started intent to check the target
 * screen and its extras.
 */
package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.mian.detail.AdtailWebView;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.mian.detail.ZhiboWebActivity;
import com.raltetix.news.hzdeputies.mian.detail.ZhuangTiNew;
import com.raltetix.news.hzdeputies.mian.river.RiverActivity;
import com.raltetix.news.hzdeputies.mian.subjects.MainZTActivity;
import com.raltetix.news.hzdeputies.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ArticleOpener's routing by type: the first matching rule wins. */
@RunWith(RobolectricTestRunner.class)
public class ArticleOpenerTest {

	/**
	 * Reading the next started intent consumes it, so each call sees only the intent its own
	 * article produced.
	 */
	private static Intent open(Activity from, int id, int type, int typeValue, int mediaType) {
		Article a = new Article();
		a.setId(id);
		a.setTitle("t" + id);
		a.setType(type);
		a.setTypeValue(typeValue);
		a.setMediaType(mediaType);
		new ArticleOpener(a, from, "要闻", 101L).open();
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void opensTheScreenForEachArticleType() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// Article 1008 below has the same typeValue and mediaType, yet type 7 opens the topic
		// screen here.
		Intent topic = open(from, 1006, 7, 15, 8);
		assertEquals(ZhuangTiNew.class.getName(), topic.getComponent().getClassName());
		assertEquals(1006, topic.getIntExtra("SubjectId", 0));
		assertEquals("t1006", topic.getStringExtra("title"));
		assertEquals(ZhuangTiNew.class.getName(), open(from, 1, -7, 0, 0).getComponent().getClassName());
		assertEquals(AdtailWebView.class.getName(), open(from, 1008, 0, 15, 8).getComponent().getClassName());
		// With type 20 and typeValue 4, mediaType decides: 8 opens the live screen and 0 opens
		// MainZTActivity.
		Intent live = open(from, 1009, 20, 4, 8);
		assertEquals(ZhiboWebActivity.class.getName(), live.getComponent().getClassName());
		// The column id travels as a serializable Long, not a long extra.
		assertEquals(101L, live.getSerializableExtra("INTENT_COLUMN_ID"));
		Intent zt = open(from, 1007, 20, 4, 0);
		assertEquals(MainZTActivity.class.getName(), zt.getComponent().getClassName());
		assertEquals(1007L, zt.getLongExtra("ZTID", 0));
		assertEquals(RiverActivity.class.getName(), open(from, 1010, -24, 4, 0).getComponent().getClassName());
		// Type 3 opens the commented page, which receives the whole article and the column name.
		Intent page = open(from, 1001, 3, 4, 3);
		assertEquals(WebNewsHasCommentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(1001, ((Article) page.getSerializableExtra("NEWS_DATA_LIST")).getId());
		assertEquals("要闻", page.getStringExtra("INTENT_COLUMN_NAME"));
	}
}
