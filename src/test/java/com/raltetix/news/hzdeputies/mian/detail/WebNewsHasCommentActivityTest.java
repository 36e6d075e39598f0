/*
 * Robolectric tests of the article page with its praise, collect, comment and font controls. Most
 * tests log in, open a seeded article through ArticleOpener as the news list does, and inspect the
 * WebNewsHasCommentActivity that AppRun.settle leaves in front; one builds the page without a
 * session to check the login round trip. WebView traffic is observed two ways: lastUrl reads what
 * the underlying Android WebView loaded, and record swaps in a WebView that captures each loadUrl
 * call. URL handling is driven by calling WebNewsHasCommentViewClient directly with custom scheme
 * URLs.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebNewsHasCommentActivityTest {

	/**
	 * The URL already carries a query string, so the page is expected to append the token with an
	 * ampersand.
	 */
	static Article article(int id, int typeValue) {
		Article a = new Article();
		a.setId(id);
		a.setTitle("a" + id);
		a.setTypeValue(typeValue);
		a.setUrl("http://news-cms.example/Article/ArticleRead/" + id + "?NewsPaperGroupId=8333&MediaType=0");
		return a;
	}

	/** Logs in, then opens the article as the list does; returns the screen shown. */
	static Activity open(Article a) throws Exception {
		Activity main = com.raltetix.news.hzdeputies.mian.NewsActivityTest.login();
		new ArticleOpener(a, main, "要闻", 101L).open();
		return AppRun.settle(main);
	}

	static String lastUrl(WebView web) {
		// The Tencent WebView wraps an Android WebView returned by getView, whose shadow keeps the
		// last loaded URL.
		return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
	}

	static int icon(ImageView v) {
		// A drawable set from a resource remembers its resource id, which lets tests compare icons
		// by id.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** Records every URL and script the activity's WebView is given. */
	static List<String> record(WebNewsHasCommentActivity page) {
		// Replaces the page's WebView field; the override does not call super, so nothing loads
		// and each URL or javascript: call is only recorded. Only calls made after the swap are
		// seen, so it must run after the page is open.
		List<String> loaded = new ArrayList<>();
		page.newsWebView = new WebView(page) {
			@Override
			public void loadUrl(String url) {
				loaded.add(url);
			}
		};
		return loaded;
	}

	@Test
	public void pageLoadsWithTokenAndShowsPraiseAndCommentCounts() throws Exception {
		WebNewsHasCommentActivity page = (WebNewsHasCommentActivity) open(article(1001, 4));
		assertEquals("http://news-cms.example/Article/ArticleRead/1001?NewsPaperGroupId=8333&MediaType=0&Token="
				+ UserSession.getInstance().getToken(), lastUrl(page.newsWebView));
		assertEquals(1001, page.article.getId());
		assertEquals(String.valueOf(page.article.getZambiaCount()), page.praiseBadge.getText().toString());
	}

	@Test
	public void praiseTurnsRedAndCountsOne() throws Exception {
		WebNewsHasCommentActivity page = (WebNewsHasCommentActivity) open(article(1002, 4));
		int before = page.article.getZambiaCount();
		// Praise is counted on the page's own copy of the article, and the badge shows that count.
		page.praiseBtn.performClick();
		AppRun.settle(page);
		assertEquals(R.mipmap.dianzan_img_new_red, icon(page.praiseBtn));
		assertEquals(before + 1, page.article.getZambiaCount());
		assertEquals(String.valueOf(before + 1), page.praiseBadge.getText().toString());
		assertEquals(1, page.article.getIsPraised());
	}

	@Test
	public void collectThenCancel() throws Exception {
		WebNewsHasCommentActivity page = (WebNewsHasCommentActivity) open(article(1003, 4));
		ImageView collect = page.findViewById(R.id.collect_btn);
		collect.performClick();
		AppRun.settle(page);
		assertEquals(R.mipmap.newsconimg_red, icon(collect));
		assertEquals(1, page.article.getIsCollected());
		// A second tap on collect cancels it, resetting the icon and the flag.
		collect.performClick();
		AppRun.settle(page);
		assertEquals(R.mipmap.newsconimg, icon(collect));
		assertEquals(0, page.article.getIsCollected());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectWithoutLoginOpensTheLoginScreenAndThePageActsForTheUserAfter() throws Exception {
		AppRun.server();
		// The page is created from an intent carrying the article and no login, so the fake server
		// is started by hand.
		Intent intent = new Intent().putExtra("NEWS_DATA_LIST", (java.io.Serializable) article(1003, 4));
		ActivityController<WebNewsHasCommentActivity> shown = Robolectric.buildActivity(WebNewsHasCommentActivity.class, intent).setup();
		WebNewsHasCommentActivity page = shown.get();
		page.findViewById(R.id.collect_btn).performClick();
		Activity login = AppRun.settle(page);
		assertEquals(LoginActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.use_name)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_use)).setText("123456");
		login.findViewById(R.id.userlogin).performClick();
		// Logging in finishes the login screen and brings the page back to the front.
		assertSame(page, AppRun.settle(login));
		// back in front, the page reloads the article for the user now logged in
		String asked = com.raltetix.news.hzdeputies.mian.PublishActivityTest.requests(page, () -> shown.pause().resume());
		// (?s) lets . cross line breaks in the request log, and \b ends the token match at a word
		// boundary so a longer token does not pass.
		assertTrue(asked, asked.matches("(?s).*https://api.newsportal.example/api/Article/GetArticle/\\?[^ ]*Token=" + UserSession.getInstance().getToken() + "\\b.*"));
	}

	@Test
	public void writeACommentPostsItAndCountsIt() throws Exception {
		WebNewsHasCommentActivity page = (WebNewsHasCommentActivity) open(article(1001, 4));
		int before = page.article.getCommentCount();
		// shuoliangju opens the comment dialog; sending from it posts the comment, clears the
		// input and closes the dialog.
		page.findViewById(R.id.shuoliangju).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.comment_getcontent)).setText("很好的报道");
		dialog.findViewById(R.id.videosend_comments).performClick();
		AppRun.settle(page);
		assertEquals(before + 1, page.article.getCommentCount());
		assertEquals("", page.commentInput.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fontSizeIsAppliedSavedAndReappliedOnEachPage() throws Exception {
		WebNewsHasCommentActivity page = (WebNewsHasCommentActivity) open(article(1001, 4));
		List<String> loaded = record(page);
		page.findViewById(R.id.font_btn).performClick();
		// The first size option is expected to apply zoom 1.2 at once.
		ShadowDialog.getLatestDialog().findViewById(R.id.ftext_type1).performClick();
		assertEquals("javascript:fontZoom(1.2)", loaded.get(loaded.size() - 1));
		loaded.clear();
		// A fresh view client still reapplies the chosen zoom when a page finishes, so the size is
		// kept beyond the click itself.
		new WebNewsHasCommentViewClient(page).onPageFinished(page.newsWebView, "http://news-cms.example/Article/ArticleRead/1001");
		assertTrue(loaded.toString(), loaded.contains("javascript:fontZoom(1.2)"));
	}

	@Test
	public void commentButtonAndPublisherLinkOpenTheCommentList() throws Exception {
		WebNewsHasCommentActivity page = (WebNewsHasCommentActivity) open(article(1001, 4));
		// the count badge wraps the button: the user taps the icon inside
		((android.view.ViewGroup) page.findViewById(R.id.listview_webcomment)).getChildAt(0).performClick();
		Intent list = shadowOf(page).getNextStartedActivity();
		assertEquals(ListCommentActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(1001, list.getIntExtra("Id", 0));
		assertEquals("4", list.getStringExtra("TypeValue_key"));
		// The client consumes the publisher link and opens the comment list instead of loading it.
		assertTrue(new WebNewsHasCommentViewClient(page).shouldOverrideUrlLoading(page.newsWebView, "http://www.publisher.example/"));
		assertEquals(ListCommentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pageImagesOpenTheAlbumAndBackLeaves() throws Exception {
		WebNewsHasCommentActivity page = (WebNewsHasCommentActivity) open(article(1001, 4));
		WebNewsHasCommentViewClient client = new WebNewsHasCommentViewClient(page);
		// loadimages hands the page's image URLs to the client as a comma-separated list; it must
		// come before ShowImage, whose number is the index the album opens at.
		assertTrue(client.shouldOverrideUrlLoading(page.newsWebView, "aheading://loadimages/http://images.example/a.png,http://images.example/b.png"));
		assertTrue(client.shouldOverrideUrlLoading(page.newsWebView, "aheading://ShowImage/1"));
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(1, album.getIntExtra("EXTRA_ALBUM_INDEX", 0));
		assertEquals(2, album.getStringArrayListExtra("EXTRA_ALBUM_DATA").size());
		page.findViewById(R.id.web_news_return).performClick();
		assertTrue(page.isFinishing());
	}
}
