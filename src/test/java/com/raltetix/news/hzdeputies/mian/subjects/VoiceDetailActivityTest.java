/*
 * Logs a user in and starts the voice detail screen from an intent carrying an id, a page URL, a
 * title and a type value. It then checks the shown title and the web page address with the session
 * token appended. It checks how DetailWebViewClient reacts to finished pages, and that the comment
 * button opens ListCommentActivity with the same id and type value while the back button finishes
 * the screen.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DetailWebViewClient;
import com.raltetix.news.hzdeputies.mian.detail.ListCommentActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceDetailActivityTest {

	@Test
	public void showsTheVoicePageWithTheTokenAndOpensItsComments() throws Exception {
		AppRun.login("13800000002", "hz2024");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceDetailActivity.class)
				.putExtra("DETAIL_ID", 1).putExtra("LOAD_URL", "http://webapi.example/page/voice/1")
				.putExtra("TITLE", "代表声音").putExtra("TYPEVALUE", 22);
		Activity shown = AppRun.settle(Robolectric.buildActivity(VoiceDetailActivity.class, intent).setup().get());
		assertEquals("代表声音", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
		WebView web = shown.findViewById(R.id.webview);
		String page = web.getUrl();
		assertEquals("http://webapi.example/page/voice/1?Token=" + UserSession.getInstance().getToken(), page);
		// the user and token go to the voice site's pages alone
		DetailWebViewClient client = new DetailWebViewClient(shown, page);
		client.onPageFinished(web, "http://www.example.com/x");
		// A finished page at a foreign address must load nothing, so the last loaded URL is still
		// the page itself.
		assertEquals(page, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
		client.onPageFinished(web, page);
		assertTrue(shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl().startsWith("javascript:SetConfig(\"13800000002\","));

		shown.findViewById(R.id.ll_comment).performClick();
		Activity comments = AppRun.settle(shown);
		assertEquals(ListCommentActivity.class, comments.getClass());
		assertEquals(1, comments.getIntent().getIntExtra("Id", 0));
		// TYPEVALUE went in as the int 22 and must reach the comment list as the string "22".
		assertEquals("22", comments.getIntent().getStringExtra("TypeValue_key"));
		shown.findViewById(R.id.back_detail).performClick();
		assertTrue(shown.isFinishing());
	}
}
