/*
 * Robolectric test of the live page, opened through the article page test's helpers. A media type
 * 8 article opens ZhiboWebActivity, which loads the article URL as given; collect, cancel, comment
 * and back then run in one sequence, each step relying on the collect state or dialog left by the
 * one before.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhiboWebActivityTest {

	@Test
	public void livePageCollectsCancelsAndComments() throws Exception {
		Article live = WebNewsHasCommentActivityTest.article(1009, 4);
		live.setMediaType(8);
		ZhiboWebActivity page = (ZhiboWebActivity) WebNewsHasCommentActivityTest.open(live);
		// Unlike the article page, no token is appended to the URL.
		assertEquals(live.getUrl(), WebNewsHasCommentActivityTest.lastUrl(page.webView));

		// requests records the traffic of the click, showing the collect goes out as a POST.
		String asked = com.raltetix.news.hzdeputies.mian.PublishActivityTest.requests(page, () -> page.findViewById(R.id.collect_zhibo).performClick());
		assertTrue(asked, asked.contains("POST https://api.portal.example/api/Article/PostCollection"));
		assertEquals(1, page.collectState);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.collect_zhibo).performClick();
		AppRun.settle(page);
		assertEquals(0, page.collectState);

		page.findViewById(R.id.comment_zhibo).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.comment_getcontent)).setText("直播很精彩");
		dialog.findViewById(R.id.videosend_comments).performClick();
		AppRun.settle(page);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", page.commentInput.getText().toString());

		page.findViewById(R.id.back_zhibo).performClick();
		assertTrue(page.isFinishing());
	}
}
