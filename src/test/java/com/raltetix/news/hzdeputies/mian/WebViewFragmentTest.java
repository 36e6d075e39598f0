/*
 * Checks the web column of the news screen. After paging to it, its fragment must load the
 * column's page. An ArticleWebViewClient built over that fragment then decides for each link
 * whether to open another screen or let the WebView load it in place. Started activities are read
 * from the news activity's shadow, and loaded URLs from the platform WebView that the Tencent
 * WebView wraps.
 */
package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.detail.AlbumActivity;
import com.raltetix.news.hzdeputies.mian.detail.DefaultWeb;
import com.raltetix.news.hzdeputies.mian.detail.ZhiboWebActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The web column and the prefixes its page's links are routed by (ArticleWebViewClient). */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

	/**
	 * The Tencent WebView's getView returns the platform WebView it draws with; the cast lets
	 * Robolectric's ShadowWebView report loaded URLs and accept a hit-test result.
	 */
	static android.webkit.WebView system(WebView web) {
		return (android.webkit.WebView) web.getView();
	}

	@Test
	public void webColumnLoadsItsUrlAndRoutesTappedLinks() throws Exception {
		NewsActivity news = NewsActivityTest.openNews();
		// Page 3 of the pager is the web column; idling lets the pager create and attach its
		// fragment before the fragment is read.
		news.viewPager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		WebViewFragment column = (WebViewFragment) news.fragments.get(3);
		assertEquals("http://cms.deputies.example/page/column/104", shadowOf(system(column.webView)).getLastLoadedUrl());
		ArticleWebViewClient client = new ArticleWebViewClient(column);

		// another article of the site opens by its media type
		assertTrue(client.shouldOverrideUrlLoading(column.webView,
				"http://cms.deputies.example//Article/ArticleRead/1009?NewsPaperGroupId=8333&MediaType=8&Title=%E7%9B%B4%E6%92%AD"));
		Intent live = shadowOf(news).getNextStartedActivity();
		assertEquals(ZhiboWebActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("直播", live.getStringExtra("INTENT_COLUMN_NAME"));
		// The same article link without MediaType is not taken over, so the WebView loads it
		// itself.
		assertFalse(client.shouldOverrideUrlLoading(column.webView, "http://cms.deputies.example//Article/ArticleRead/1009?NewsPaperGroupId=8333"));

		// the page lists its images, then a tap shows one in the album
		assertTrue(client.shouldOverrideUrlLoading(column.webView, "deputies://loadimages/http://images.example/a.png,http://images.example/b.png"));
		// ShowImage/1 refers back to the list sent by loadimages, so the album receives both of
		// its 2 URLs.
		assertTrue(client.shouldOverrideUrlLoading(column.webView, "deputies://ShowImage/1"));
		Intent album = shadowOf(news).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(2, album.getStringArrayListExtra("EXTRA_ALBUM_DATA").size());

		// a vote link hands the logged-in user to the page
		assertTrue(client.shouldOverrideUrlLoading(column.webView, "http://vote/"));
		// The vote link is answered by running SetConfig in the page, with the session's user id
		// and token as its first two arguments.
		assertTrue(shadowOf(system(column.webView)).getLastLoadedUrl().startsWith("javascript:SetConfig(\"" + UserSession.getInstance().getUserId() + "\",\""
				+ UserSession.getInstance().getToken() + "\""));

		// a tapped link opens in DefaultWeb; a redirect loads in place
		assertFalse(client.shouldOverrideUrlLoading(column.webView, "http://www.example.com/x"));
		shadowOf(system(column.webView)).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://www.example.com/x"));
		assertTrue(client.shouldOverrideUrlLoading(column.webView, "http://www.example.com/x"));
		Intent web = shadowOf(news).getNextStartedActivity();
		assertEquals(DefaultWeb.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.example.com/x", web.getStringExtra("INTENT_LINK_URL"));

		// A finished page load is what marks the fragment's WebView as ready.
		client.onPageFinished(column.webView, "http://cms.deputies.example/page/column/104");
		assertTrue(column.webViewReady);
	}
}
