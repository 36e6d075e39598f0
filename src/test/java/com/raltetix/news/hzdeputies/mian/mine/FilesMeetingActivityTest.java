/*
 * Drives the meeting-files screen under Robolectric: after sign-in it opens the list from the
 * files menu, then searches, clears, pulls to refresh and pushes to load more, and taps a file to
 * download it once and open it. rows and tap read adapter items and skip any whose item is not a
 * DataModel, so header and footer positions never count. fileList signs in, opens MyFilesActivity
 * and clicks one entry, then returns whatever activity AppRun.settle leaves on top. The second
 * test begins with an expired token and checks that finishing login brings back a loaded list.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import static com.raltetix.news.hzdeputies.mian.MyActivityTest.open;
import static com.raltetix.news.hzdeputies.mian.MyActivityTest.signIn;
import static com.raltetix.news.hzdeputies.mian.mine.MyCollectActivityTest.drag;
import static com.raltetix.news.hzdeputies.mian.mine.MyCollectActivityTest.scrollEnd;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.common.AppConfig;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.MeetingFilesResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FilesMeetingActivityTest {

	/**
	 * Collects only the DataModel items, so headers, footers and empty views are excluded; for a
	 * header, two files and a footer this returns two.
	 */
	static List<MeetingFilesResult.Model.DataModel> rows(ListView list) {
		List<MeetingFilesResult.Model.DataModel> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof MeetingFilesResult.Model.DataModel) {
				rows.add((MeetingFilesResult.Model.DataModel) list.getItemAtPosition(i));
			}
		}
		return rows;
	}

	/**
	 * Clicks the first position whose DataModel has this id, passing null for the view and 0 for
	 * the id so only the position reaches the listener; an id absent from the list fails the test
	 * instead of doing nothing.
	 */
	static void tap(ListView list, int fileId) {
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof MeetingFilesResult.Model.DataModel && ((MeetingFilesResult.Model.DataModel) item).getId() == fileId) {
				list.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no file " + fileId);
	}

	/**
	 * Sign-in comes first so the session holds a token when the screen loads; the cast holds only
	 * if the click started FilesMeetingActivity and settle ran the pending work until it is on
	 * top.
	 */
	static FilesMeetingActivity fileList(int entry) throws Exception {
		signIn("13800000001", "123456");
		MyFilesActivity files = (MyFilesActivity) open(MyFilesActivity.class, new Intent());
		files.findViewById(entry).performClick();
		return (FilesMeetingActivity) AppRun.settle(files);
	}

	@Test
	public void meetingFilesAreSearchedRefreshedAndAFileDownloadsOnceAndOpens() throws Exception {
		FilesMeetingActivity meet = fileList(R.id.tv_files);
		assertEquals(1, meet.listType);
		assertEquals("代表会议文件", ((TextView) meet.findViewById(R.id.text_title)).getText().toString());
		// Two files arrive before any search; the search below narrows them to one.
		assertEquals(2, rows(meet.listView).size());

		meet.findViewById(R.id.tv_showsearch).performClick();
		assertEquals(View.VISIBLE, meet.findViewById(R.id.editsearch).getVisibility());
		// The query is sent by the editor's search action, so settle is needed before the filtered
		// rows are read.
		meet.searchEdit.setText("活动");
		meet.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRun.settle(meet);
		assertEquals(1, rows(meet.listView).size());
		assertEquals("代表小组活动安排", rows(meet.listView).get(0).getFileTitle());
		// Clearing the search reloads the full list, back to two rows.
		meet.findViewById(R.id.iv_clear).performClick();
		AppRun.settle(meet);
		assertEquals(2, rows(meet.listView).size());
		// A 600-pixel downward drag from near the top refreshes; the refreshed list still holds
		// the same two files, not four.
		drag(meet.listView, 100, 5, 0, 600);
		AppRun.settle(meet);
		// Reporting the idle state at the end asks for more; with no further page the count stays
		// at two.
		scrollEnd(meet.listView);
		AppRun.settle(meet);
		assertEquals(2, rows(meet.listView).size());

		// The file is deleted first so the download happens in this run, and the size check below
		// proves it was written now.
		File file = new File(AppConfig.downloadPath, "agenda-10.txt");
		file.delete();
		// Output is captured because the server logs each request there; it is restored in finally
		// so a failing assertion does not leave later tests writing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream log = AppRun.captureOut();
		try {
			tap(meet.listView, 1);
			AppRun.settle(meet);
			assertTrue(file.length() > 0);
			// The second tap on the same file finds it on disk and only opens it.
			tap(meet.listView, 1);
			AppRun.settle(meet);
		} finally {
			System.setOut(out);
		}
		// Splitting on the path gives one more piece than there are occurrences, so length minus
		// one counts the requests for the file; exactly one shows the second tap reused the
		// download.
		assertEquals(1, log.toString().split("/files/agenda-10.txt").length - 1);
		// the TBS file reader opens (here, with no X5 core, its own "open with" dialog)
		Dialog reader = ShadowDialog.getLatestDialog();
		assertTrue(reader.getClass().getName().startsWith("com.tencent.smtt."));
		assertTrue(reader.isShowing());
	}

	@Test
	public void anExpiredTokenAsksForLoginAndTheListLoadsOnReturn() throws Exception {
		// The server is started directly here because the session is seeded by hand instead of
		// through signIn.
		AppRun.server();
		// The token EXPIRED makes the list request fail authorization, which is expected to send
		// the app to LoginActivity.
		UserSession.getInstance().save("13800000001", "张伟", 1, "EXPIRED", "13800000001", "");
		Intent intent = new Intent();
		intent.putExtra("INTENT_LINK_URL", "http://api.example/api/Newspaper/GetMeetingFilesList");
		intent.putExtra("WITCH", 1);
		// open returns the activity on top after starting, which here is the login screen, not the
		// one requested.
		Activity login = open(FilesMeetingActivity.class, intent);
		assertEquals(LoginActivity.class, login.getClass());
		AccountSettingTest.type(login, R.id.use_name, "13800000001");
		AccountSettingTest.type(login, R.id.password_use, "123456");
		login.findViewById(R.id.userlogin).performClick();
		// After login the app returns to FilesMeetingActivity, which loads the list with the new
		// token.
		FilesMeetingActivity meet = (FilesMeetingActivity) AppRun.settle(login);
		assertEquals(2, rows(meet.listView).size());
	}
}
