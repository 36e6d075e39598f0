/*
 * Robolectric tests of the file detail screen for received files and meeting notices. Tests reach
 * the screen either by tapping a row of the received list from FilesMeetingActivityTest or
 * directly with meeting, which signs in and passes a file id and type. Feedback and leave both
 * open a bottom dialog that answer fills and sends; the screen then shows the new state and
 * disables the buttons concerned. Attachments download into AppConfig.downloadPath, and some tests
 * change seeded data or make requests fail through AppRun, putting things back afterwards.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import static com.raltetix.news.hzdeputies.mian.MyActivityTest.open;
import static com.raltetix.news.hzdeputies.mian.MyActivityTest.signIn;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.common.AppConfig;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilesDetailActivityTest {

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Writes in the bottom dialog that a button opened and sends it. */
	static void answer(FilesDetailActivity detail, String title, String reason) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog title sits outside et_content, so it is read from the root view that holds
		// both.
		View view = dialog.findViewById(R.id.et_content).getRootView();
		assertEquals(title, text(view, R.id.title));
		// send stays disabled until the reason field has text.
		assertFalse("nothing to send before a reason is written", dialog.findViewById(R.id.send).isEnabled());
		((TextView) dialog.findViewById(R.id.et_content)).setText(reason);
		dialog.findViewById(R.id.send).performClick();
		AppRun.settle(detail);
	}

	static FilesDetailActivity meeting(int fileId) throws Exception {
		signIn("13800000001", "123456");
		Intent intent = new Intent();
		intent.putExtra("FILE_ID", fileId);
		intent.putExtra("FILE_TYPE", 3);
		// Opens the file directly with type 3; for file 1 the screen shows a join button that
		// starts enabled.
		return (FilesDetailActivity) open(FilesDetailActivity.class, intent);
	}

	@Test
	public void aReceivedFileShowsItsDetailTakesFeedbackAndOpensAnAttachment() throws Exception {
		FilesMeetingActivity received = FilesMeetingActivityTest.fileList(R.id.tv_files_receive);
		assertEquals(0, received.listType);
		assertEquals(3, FilesMeetingActivityTest.rows(received.listView).size());
		FilesMeetingActivityTest.tap(received.listView, 3);
		FilesDetailActivity detail = (FilesDetailActivity) AppRun.settle(received);
		assertEquals("关于做好代表建议办理工作的通知", text(detail.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("文件", text(detail.getWindow().getDecorView(), R.id.file_type));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_feedback).getVisibility());
		ListView attachments = detail.findViewById(R.id.listViewForScroll);
		assertEquals(1, attachments.getAdapter().getCount());
		View row = attachments.getAdapter().getView(0, null, attachments);
		assertEquals("附件1：", text(row, R.id.item_num));
		assertEquals("通知正文", text(row, R.id.item_title));

		// Feedback is sent once: afterwards the label reads done and the control is disabled.
		detail.findViewById(R.id.ll_feedback).performClick();
		answer(detail, "反馈意见", "已收到，按要求办理。");
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已反馈", text(detail.getWindow().getDecorView(), R.id.tv_feedback));
		assertFalse(detail.findViewById(R.id.ll_feedback).isEnabled());

		File file = new File(AppConfig.downloadPath, "notice-31.txt");
		// Deleting first means the length check below can only pass on a fresh download.
		file.delete();
		attachments.performItemClick(null, 0, 0);
		AppRun.settle(detail);
		assertTrue(file.length() > 0);
		// After saving, the attachment is shown in a dialog from the Tencent smtt library.
		assertTrue(ShadowDialog.getLatestDialog().getClass().getName().startsWith("com.tencent.smtt."));
	}

	@Test
	public void anAttachmentTheServerLacksIsNotSaved() throws Exception {
		// Points the first attachment of the third seeded file at a path the server lacks; finally
		// restores the path because the data is shared.
		com.google.gson.JsonObject item = AppRun.data("files").get(2).getAsJsonObject().getAsJsonArray("fileitemlist").get(0).getAsJsonObject();
		item.addProperty("FilePath", "http://api.example/files/gone-31.txt");
		File file = new File(AppConfig.downloadPath, "gone-31.txt");
		file.delete();
		try {
			FilesMeetingActivity received = FilesMeetingActivityTest.fileList(R.id.tv_files_receive);
			FilesMeetingActivityTest.tap(received.listView, 3);
			FilesDetailActivity detail = (FilesDetailActivity) AppRun.settle(received);
			((ListView) detail.findViewById(R.id.listViewForScroll)).performItemClick(null, 0, 0);
			AppRun.settle(detail);
		} finally {
			item.addProperty("FilePath", "http://api.example/files/notice-31.txt");
		}
		// A download that failed leaves no file behind.
		assertFalse(file.exists());
	}

	@Test
	public void aMeetingNoticeInTheReceivedListIsLeftWithAReasonAndBackWaitsForTheAnswer() throws Exception {
		FilesMeetingActivity received = FilesMeetingActivityTest.fileList(R.id.tv_files_receive);
		FilesMeetingActivityTest.tap(received.listView, 5);
		FilesDetailActivity detail = (FilesDetailActivity) AppRun.settle(received);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_joinorleave).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.ll_feedback).getVisibility());
		// Back is refused with a toast while the meeting has no answer.
		detail.findViewById(R.id.back_files).performClick();
		assertEquals("请选择请假或参加", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());

		detail.findViewById(R.id.tv_leave).performClick();
		answer(detail, "请假理由", "外出考察");
		assertEquals("已请假", text(detail.getWindow().getDecorView(), R.id.tv_leave));
		// Leaving disables both choices, after which back finishes the screen.
		assertFalse(detail.findViewById(R.id.tv_leave).isEnabled());
		assertFalse(detail.findViewById(R.id.tv_join).isEnabled());
		detail.findViewById(R.id.back_files).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aJoinThatFailsCanBeTriedAgainAndJoiningIsKeptByTheServer() throws Exception {
		FilesDetailActivity detail = meeting(1);
		assertTrue(detail.findViewById(R.id.tv_join).isEnabled());
		// AppRun.failing makes the request fail; the join button must be enabled again so it can
		// be retried.
		AppRun.failing(detail, () -> detail.findViewById(R.id.tv_join).performClick());
		assertTrue(detail.findViewById(R.id.tv_join).isEnabled());
		detail.findViewById(R.id.tv_join).performClick();
		AppRun.settle(detail);
		assertEquals("已参加", text(detail.getWindow().getDecorView(), R.id.tv_join));
		assertFalse(detail.findViewById(R.id.tv_leave).isEnabled());

		// A second screen for the same file reads the joined state back from the server.
		FilesDetailActivity again = meeting(1);
		assertEquals("已参加", text(again.getWindow().getDecorView(), R.id.tv_join));
		assertFalse(again.findViewById(R.id.tv_join).isEnabled());
		assertFalse(again.findViewById(R.id.tv_leave).isEnabled());
		again.findViewById(R.id.back_files).performClick();
		assertTrue(again.isFinishing());
	}
}
