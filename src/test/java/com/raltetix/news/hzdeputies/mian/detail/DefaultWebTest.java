package com.raltetix.news.hzdeputies.mian.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The generic web page (DefaultWeb) and the ad page (AdtailWebView). */
@RunWith(RobolectricTestRunner.class)
public class DefaultWebTest {

	@Test
	public void webPageShowsTitleTakesShareFieldsAndAsksLoginForAVote() throws Exception {
		AppRun.server();
		Intent intent = new Intent().putExtra("INTENT_LINK_URL", "http://webapi.example/page/column/101");
		DefaultWeb web = Robolectric.buildActivity(DefaultWeb.class, intent).setup().get();
		com.tencent.smtt.sdk.WebView view = web.findViewById(R.id.webview_newspaper);
		assertEquals("http://webapi.example/page/column/101?Token=" + UserSession.getInstance().getToken(),
				WebNewsHasCommentActivityTest.lastUrl(view));
		new DefaultWebChromeClient(web).onReceivedTitle(view, "要闻");
		assertEquals("要闻", ((TextView) web.findViewById(R.id.biaoti)).getText().toString());
		DefaultWebViewClient2 client = new DefaultWebViewClient2(web);
		assertTrue(client.shouldOverrideUrlLoading(view, "aheading://setpageshare?Title=T1&Description=D1&ImageUrl=http://images.example/s.png&HttpUrl=http://x.example/"));
		assertEquals("T1", web.shareTitle);
		assertEquals("D1", web.shareDescription);
		assertEquals("http://images.example/s.png", web.shareImageUrl);
		assertTrue(client.shouldOverrideUrlLoading(view, "http://vote/"));
		assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		web.findViewById(R.id.back_newspaper).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void adPageLoadsWithTheUserHeadersAndCloses() throws Exception {
		Article ad = WebNewsHasCommentActivityTest.article(1008, 15);
		AdtailWebView page = (AdtailWebView) WebNewsHasCommentActivityTest.open(ad);
		android.webkit.WebView system = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.addbase_web)).getView();
		assertEquals(ad.getUrl(), shadowOf(system).getLastLoadedUrl());
		assertEquals(UserSession.getInstance().getToken(), shadowOf(system).getLastAdditionalHttpHeaders().get("UserToken"));
		page.findViewById(R.id.cbsho_mylog).performClick();
		assertTrue(page.isFinishing());
	}
}
