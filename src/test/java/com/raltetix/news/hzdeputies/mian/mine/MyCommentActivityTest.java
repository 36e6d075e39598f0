/*
 * Checks the comments screen: leaving it before its requests finish must not crash, and each
 * comment must open what it was made on. tap finds a comment by its text among the PageData items,
 * clicks it and returns the next intent the application started, or fails if no row matches.
 * Fragment 0 lists the user's own comments and fragment 1 the comments on the user's content; a
 * pull on the first must refresh without adding rows.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import static com.raltetix.news.hzdeputies.mian.MyActivityTest.open;
import static com.raltetix.news.hzdeputies.mian.MyActivityTest.signIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.mian.subjects.VoiceDetailActivity;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.MyCommentResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

	/** Taps the comment with this text; returns the screen it asks for. */
	static Intent tap(ListView list, String detail) {
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof MyCommentResult.Data.PageData && detail.equals(((MyCommentResult.Data.PageData) item).getDetail())) {
				list.performItemClick(null, i, 0);
				// getNextStartedActivity also takes the intent off Robolectric's queue, so each
				// tap reads only the intent its own click started.
				return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		}
		throw new AssertionError("no comment " + detail);
	}

	@Test
	public void leavingBeforeTheCommentsArriveIsNoCrash() throws Exception {
		signIn("13800000001", "123456");
		MyCollectActivityTest.leaveAtOnce(MyCommentActivity.class);
	}

	@Test
	public void myCommentsAndCommentsOnMineOpenWhatWasCommentedOn() throws Exception {
		signIn("13800000001", "123456");
		MyCommentActivity screen = (MyCommentActivity) open(MyCommentActivity.class, new Intent());
		ListView mine = ((MyCommentFragment) screen.fragments.get(0)).listView;
		ListView onMine = ((MyCommentFragment) screen.fragments.get(1)).listView;
		// The row count before the pull, to show that refreshing replaces the rows rather than
		// appending.
		int rows = mine.getAdapter().getCount();
		// requests records what the screen asks for while the drag runs; the refresh must call the
		// comments-with-me address.
		String asked = com.raltetix.news.hzdeputies.mian.PublishActivityTest.requests(screen, () -> MyCollectActivityTest.drag(mine, 100, 5, 0, 600));
		assertTrue(asked, asked.contains("https://apiv3.news.example/api/User/QueryCommentWithMe/"));
		assertEquals(rows, mine.getAdapter().getCount());
		// No load-more footer is left after the refresh.
		assertEquals(0, mine.getFooterViewsCount());

		Intent article = tap(mine, "我们会继续跟进。");
		assertEquals(WebNewsHasCommentActivity.class.getName(), article.getComponent().getClassName());
		// An article comment carries the whole Article as a serializable extra, with its id and
		// type value.
		Article a = (Article) article.getSerializableExtra("NEWS_DATA_LIST");
		assertEquals(1001, a.getId());
		assertEquals(4, a.getTypeValue());

		Intent voice = tap(mine, "建议已转交相关部门。");
		assertEquals(VoiceDetailActivity.class.getName(), voice.getComponent().getClassName());
		// A comment on a voice item opens VoiceDetailActivity instead, with a type value and a
		// non-empty page address.
		assertEquals(22, voice.getIntExtra("TYPEVALUE", 0));
		assertTrue(voice.getStringExtra("LOAD_URL").length() > 0);

		assertEquals(WebNewsHasCommentActivity.class.getName(), tap(onMine, "感谢代表及时跟进。").getComponent().getClassName());
	}
}
