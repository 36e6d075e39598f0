package com.raltetix.news.hzdeputies.mian.subjects;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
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
		assertEquals("http://webapi.example/page/voice/1?Token=" + UserSession.getInstance().getToken(),
				((WebView) shown.findViewById(R.id.webview)).getUrl());

		shown.findViewById(R.id.ll_comment).performClick();
		Activity comments = AppRun.settle(shown);
		assertEquals(ListCommentActivity.class, comments.getClass());
		assertEquals(1, comments.getIntent().getIntExtra("Id", 0));
		assertEquals("22", comments.getIntent().getStringExtra("TypeValue_key"));
		shown.findViewById(R.id.back_detail).performClick();
		assertTrue(shown.isFinishing());
	}
}
