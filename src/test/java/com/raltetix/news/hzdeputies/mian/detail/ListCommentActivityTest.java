/*
 * Robolectric tests of the comment list screen and its two adapters. Each screen test logs in
 * through NewsActivityTest.login, starts ListCommentActivity for a seeded article id, and lets
 * AppRun.settle run pending work before asserting. The helpers read comments out of the ListView
 * by offsetting adapter positions past the header views. Posting and replying go through the
 * latest dialog via send, and praise goes through a row view got with rowView. The last two tests
 * build CommentAdapter and LayerCommentAdapter directly on a bare Activity, without the comment
 * screen.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.NewsActivityTest;
import com.raltetix.news.hzdeputies.adapter.CommentAdapter;
import com.raltetix.news.hzdeputies.adapter.LayerCommentAdapter;
import com.raltetix.news.hzdeputies.model.BigComment;
import com.raltetix.news.hzdeputies.model.LayerComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListCommentActivityTest {

	/** Logs in and opens an article's comments as the article page does. */
	static ListCommentActivity open(int articleId) throws Exception {
		Activity main = NewsActivityTest.login();
		// Starts the screen from the logged-in activity with the article id and type extras, then
		// casts what AppRun.settle returns, so the new screen must be the one in front once
		// pending work has run.
		main.startActivity(new Intent(main, ListCommentActivity.class).putExtra("Id", articleId).putExtra("TypeValue_key", "4"));
		return (ListCommentActivity) AppRun.settle(main);
	}

	static BigComment row(ListCommentActivity list, int i) {
		// Adapter positions count header views first: with one header, comment 0 sits at position
		// 1.
		return (BigComment) list.listView.getAdapter().getItem(list.listView.getHeaderViewsCount() + i);
	}

	/**
	 * Scans comments in list order and returns the first whose main comment text matches, or null;
	 * callers dereference the result, so a missing comment fails the test with a
	 * NullPointerException.
	 */
	static BigComment find(ListCommentActivity list, String detail) {
		for (int i = 0; i < count(list); i++)
			if (detail.equals(row(list, i).getMainComment().getDetail())) return row(list, i);
		return null;
	}

	static View rowView(ListCommentActivity list, int i) {
		ListView lv = list.listView;
		// ListView only keeps children for visible rows, so the row is scrolled into view and the
		// main looper idled to lay it out before a child is asked for. The child index is the
		// adapter position minus the first visible position: one header, i 5 and first visible 3
		// give child 3.
		lv.setSelection(lv.getHeaderViewsCount() + i);
		shadowOf(Looper.getMainLooper()).idle();
		return lv.getChildAt(lv.getHeaderViewsCount() + i - lv.getFirstVisiblePosition());
	}

	static void send(ListCommentActivity list, String text) throws Exception {
		// Reads the dialog opened by the preceding click, so a tap that opens the comment dialog
		// must come first.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.comment_getcontent)).setText(text);
		dialog.findViewById(R.id.videosend_comments).performClick();
		AppRun.settle(list);
	}

	static int count(ListCommentActivity list) {
		// The adapter count includes header and footer views: 6 entries with one header and one
		// footer leave 4 comments.
		return list.listView.getAdapter().getCount() - list.listView.getHeaderViewsCount() - list.listView.getFooterViewsCount();
	}

	@Test
	public void showsTheCommentsWithTheirReplies() throws Exception {
		ListCommentActivity list = open(1001);
		// Article 1001 has comments, so the text_comment view is hidden; for 1003 below it is
		// visible and the list starts empty.
		assertEquals(View.GONE, list.findViewById(R.id.text_comment).getVisibility());
		assertTrue(count(list) >= 4);
		BigComment reply = find(list, "感谢代表及时跟进。");
		// A reply is a thread of its own whose layer list begins with the comment it answers.
		assertEquals(3, reply.getLayerCommentList().size());
		assertEquals("会议务实高效，点赞！", reply.getLayerCommentList().get(0).getDetail());
		assertEquals(0, find(list, "会议务实高效，点赞！").getLayerCommentList().size());
		assertEquals(0, list.listView.getFooterViewsCount());
	}

	@Test
	public void postACommentAddsItToTheList() throws Exception {
		ListCommentActivity list = open(1003);
		assertEquals(View.VISIBLE, list.findViewById(R.id.text_comment).getVisibility());
		list.findViewById(R.id.pn).performClick();
		send(list, "期待后续报道");
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count(list));
		assertEquals("期待后续报道", row(list, 0).getMainComment().getDetail());
	}

	@Test
	public void replyToAnotherUsersComment() throws Exception {
		ListCommentActivity list = open(1002);
		int before = count(list);
		int target = find(list, "社区活动很接地气。").getMainComment().getIdx();
		// The layer-list check below expects the last row to be the comment found above.
		rowView(list, count(list) - 1).findViewById(R.id.pinlun_detail).performClick();
		send(list, "同意");
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, count(list));
		BigComment mine = find(list, "同意");
		assertEquals("同意", mine.getMainComment().getDetail());
		assertEquals(11, mine.getMainComment().getTypeValue());
		assertEquals(target, mine.getLayerCommentList().get(0).getIdx());
	}

	@Test
	public void praiseACommentCountsOnce() throws Exception {
		ListCommentActivity list = open(1002);
		int before = row(list, 0).getMainComment().getZambiaCount();
		rowView(list, 0).findViewById(R.id.dian_zanimg).performClick();
		AppRun.settle(list);
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		assertEquals(String.valueOf(before + 1), ((TextView) rowView(list, 0).findViewById(R.id.pinlun_shutext)).getText().toString());
		// A second tap on the same row must leave the count at one more than before.
		rowView(list, 0).findViewById(R.id.dian_zanimg).performClick();
		AppRun.settle(list);
		assertEquals(String.valueOf(before + 1), ((TextView) rowView(list, 0).findViewById(R.id.pinlun_shutext)).getText().toString());
	}

	@Test
	public void aLongCommentExpandsAndCollapses() throws Exception {
		ListCommentActivity list = open(1004);
		list.findViewById(R.id.pn).performClick();
		String text = "人大代表走进社区，倾听群众心声，围绕老旧小区改造、停车难、养老服务等问题开展调研，并提出多条意见建议，受到居民欢迎。";
		// Keeps the sample above 56 characters; such a comment is expected to show the rellook
		// control and to be clamped at four lines until allshow is tapped.
		assertTrue(text.length() > 56);
		send(list, text);
		View row = rowView(list, 0);
		TextView detail = row.findViewById(R.id.pinlun_detail);
		assertEquals(View.VISIBLE, row.findViewById(R.id.rellook).getVisibility());
		assertEquals(4, detail.getMaxLines());
		row.findViewById(R.id.allshow).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Reads the row again after the click and the idle, so the check sees the view as it is
		// then.
		assertEquals(Integer.MAX_VALUE, ((TextView) rowView(list, 0).findViewById(R.id.pinlun_detail)).getMaxLines());
	}

	/**
	 * Builds a reply whose user name is derived from idx, with a fixed post date, enough for the
	 * adapters to bind a row.
	 */
	static LayerComment layer(int idx, String detail) {
		LayerComment c = new LayerComment();
		c.setIdx(idx);
		c.setDetail(detail);
		c.setUserName("u" + idx);
		c.setPostDate("2024-05-01T10:00:00");
		return c;
	}

	/** A main comment without a head image shows the default avatar. */
	@Test
	public void aCommentWithoutAHeadImageShowsTheDefaultAvatar() throws Exception {
		Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
		BigComment thread = new BigComment();
		thread.setMainComment(layer(7, "无头像"));
		thread.setLayerCommentList(new java.util.ArrayList<>());
		// A null convertView makes getView inflate a new row; the FrameLayout only serves as the
		// parent for inflation.
		View row = new CommentAdapter(java.util.List.of(thread), host).getView(0, null, new android.widget.FrameLayout(host));
		assertEquals(R.mipmap.touxiang, shadowOf(((android.widget.ImageView) row.findViewById(R.id.tupian_pinlun)).getDrawable()).getCreatedFromResId());
	}

	/** A reply chain deeper than four shows two replies, "more" and the last; "more" loads the whole chain. */
	@Test
	public void moreRowLoadsAllRepliesOfALongChain() throws Exception {
		// No comment screen starts the fake server here, so the test starts it; the more row needs
		// it to fetch the full chain.
		AppRun.server();
		Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
		BigComment thread = new BigComment();
		thread.setMainComment(layer(6, "感谢代表及时跟进。"));
		thread.setLayerCount(5);
		thread.setLayerCommentList(new java.util.ArrayList<>(java.util.List.of(layer(1, "a"), layer(2, "b"), layer(3, "c"), layer(4, "d"), layer(5, "e"))));
		LayerCommentAdapter replies = new LayerCommentAdapter(host);
		replies.setBigComment(thread);
		// Five replies collapse to four rows: two replies, the more row and the last reply.
		assertEquals(4, replies.getCount());
		// row 3 shows the last reply, and its praise and expand act on that reply
		View last = replies.getView(3, null, new android.widget.FrameLayout(host));
		assertEquals("e", ((TextView) last.findViewById(R.id.pinlun_detail)).getText().toString());
		assertEquals("e", replies.getLayerComment(3).getDetail());
		View more = replies.getView(2, null, new android.widget.FrameLayout(host));
		// Tapping more replaces the five local replies with the chain the server holds for comment
		// 6, which has three replies.
		more.findViewById(R.id.line_more).performClick();
		AppRun.settle(host);
		assertEquals(3, replies.getCount());
		assertEquals("会议务实高效，点赞！", replies.getLayerComment(0).getDetail());
		assertEquals("我们会继续跟进。", replies.getLayerComment(2).getDetail());
	}
}
