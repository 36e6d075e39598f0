/*
 * Checks the signed-in user's own voice list: three adapter rows, a replied item's green "已回复"
 * status, a token-bearing refresh request, a retry of the failed page 2, opening a voice's detail
 * by its id and leaving by the back button.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.PublishActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyVoiceActivityTest {

	@Test
	public void listsMyOwnVoicesWithTheirStatusAndOpensOne() throws Exception {
		// Logs in as the second fixture user, whose voices differ from the first user's.
		AppRun.login("13800000002", "hz2024");
		Activity shown = AppRun.settle(Robolectric.buildActivity(MyVoiceActivity.class).setup().get());
		ListView list = (ListView) shown.findViewById(R.id.listview);
		// Three rows in all, counting any non-item rows; position 1 is the first voice.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("关于加快老旧小区改造的建议", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_rl).getVisibility());
		TextView state = (TextView) row.findViewById(R.id.item_state);
		assertEquals("已回复", state.getText().toString());
		assertEquals(shown.getResources().getColor(R.color.green), state.getCurrentTextColor());

		String asked = PublishActivityTest.requests(shown, () -> PublishActivityTest.pull(list));
		// The request for one's own voices carries the session token from UserSession.
		assertTrue(asked, asked.contains("https://webapi.example/api/UserExtendApi/GetMyVoiceAndAdvanceList?") && asked.contains(UserSession.getInstance().getToken()));
		// a page that failed to load is asked for again
		AppRun.failing(shown, () -> PublishActivityTest.scrollToEnd(list));
		asked = PublishActivityTest.requests(shown, () -> PublishActivityTest.scrollToEnd(list));
		assertTrue(asked, asked.contains("GetMyVoiceAndAdvanceList?") && asked.contains("page=2"));

		list.performItemClick(null, 1, 0);
		Activity detail = AppRun.settle(shown);
		assertEquals(VoiceDetailActivity.class, detail.getClass());
		// The voice at position 1 has id 1, sent as DETAIL_ID.
		assertEquals(1, detail.getIntent().getIntExtra("DETAIL_ID", 0));
		shown.findViewById(R.id.back_voice).performClick();
		assertTrue(shown.isFinishing());
	}
}
