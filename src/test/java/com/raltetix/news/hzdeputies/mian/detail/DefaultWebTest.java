/*
 * Covers DefaultWeb and AdtailWebView by building each screen, then calling its chrome or view
 * client directly with titles, finished pages and links. DefaultWeb is started with only the
 * server running. AdtailWebView is reached after login by clicking an ad article in the news list.
 * Loaded URLs are read through WebNewsHasCommentActivityTest.lastUrl or through the platform
 * WebView's shadow.
 */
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
		// DefaultWeb appends the session token as a Token query parameter to the link it is given.
		assertEquals("http://webapi.example/page/column/101?Token=" + UserSession.getInstance().getToken(),
				WebNewsHasCommentActivityTest.lastUrl(view));
		new DefaultWebChromeClient(web).onReceivedTitle(view, "要闻");
		assertEquals("要闻", ((TextView) web.findViewById(R.id.biaoti)).getText().toString());
		DefaultWebViewClient client = new DefaultWebViewClient(web);
		// the user's config goes to the page's own host only, not to another host it moves on to
		client.onPageFinished(view, "http://other.example/");
		assertFalse(WebNewsHasCommentActivityTest.lastUrl(view).contains("SetConfig"));
		// On a page of the linked host, onPageFinished runs SetConfig in the page.
		client.onPageFinished(view, "http://webapi.example/page/column/101");
		assertTrue(WebNewsHasCommentActivityTest.lastUrl(view).startsWith("javascript:SetConfig("));
		// A setpageshare link is consumed, and its Title, Description and ImageUrl parameters
		// become the share fields.
		assertTrue(client.shouldOverrideUrlLoading(view, "aheading://setpageshare?Title=T1&Description=D1&ImageUrl=http://images.example/s.png&HttpUrl=http://x.example/"));
		assertEquals("T1", web.shareTitle);
		assertEquals("D1", web.shareDescription);
		assertEquals("http://images.example/s.png", web.shareImageUrl);
		// No login ran in this test, and a vote link sends the user to LoginActivity.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://vote/"));
		assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		web.findViewById(R.id.back_newspaper).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void adPageFromTheListLoadsWithTheUserHeadersOpensItsCommentsAndCloses() throws Exception {
		android.app.Activity news = AppRun.openTab(com.raltetix.news.hzdeputies.mian.NewsActivityTest.login(), R.id.main_tab0);
		android.widget.ListView rows = news.findViewById(R.id.create_newlist);
		// Each row whose item is the article with id 1008 is clicked, passing the row's child
		// view, whose index is its position less the first visible position.
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItemAtPosition(i) instanceof Article && ((Article) rows.getItemAtPosition(i)).getId() == 1008) {
				rows.performItemClick(rows.getChildAt(i - rows.getFirstVisiblePosition()), i, 0);
			}
		}
		AdtailWebView page = (AdtailWebView) AppRun.settle(news);
		Article ad = page.article;
		android.webkit.WebView system = (android.webkit.WebView) page.webView.getView();
		assertEquals(ad.getUrl(), shadowOf(system).getLastLoadedUrl());
		// The ad page is loaded with the session token in a UserToken header.
		assertEquals(UserSession.getInstance().getToken(), shadowOf(system).getLastAdditionalHttpHeaders().get("UserToken"));
		// the page loaded, its comment link opens the ad's comments with the TypeValue the page URL gives
		AdtailWebViewClient client = new AdtailWebViewClient(page);
		client.onPageFinished(page.webView, ad.getUrl());
		// After the page has finished, a link to this host opens the ad's comment list; TypeValue
		// 15 comes from the ad's page URL.
		client.shouldOverrideUrlLoading(page.webView, "http://www.newsapp.example/");
		ListCommentActivity comments = (ListCommentActivity) AppRun.settle(page);
		assertEquals("15", comments.getIntent().getStringExtra("TypeValue_key"));
		// a phone link opens the dialler; another host's vote page gets no user config, the ad's host's does,
		// also when MediaType is its last parameter
		client.shouldOverrideUrlLoading(page.webView, "tel:05722000000");
		assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
		client.onPageFinished(page.webView, "http://other.example/vote?TypeValue=1&MediaType=5&Title=v#IsLogin");
		// On another host only stopAllMediaplay runs, with no SetConfig after it.
		assertEquals("javascript:stopAllMediaplay()", WebNewsHasCommentActivityTest.lastUrl(page.webView));
		client.onPageFinished(page.webView, "http://news-cms.example/vote?TypeValue=1&MediaType=5#IsLogin");
		assertTrue(WebNewsHasCommentActivityTest.lastUrl(page.webView).startsWith("javascript:SetConfig("));
		// The close button finishes the ad page.
		page.findViewById(R.id.cbsho_mylog).performClick();
		assertTrue(page.isFinishing());
	}
}
