/*
 * Tests the duty-record submit screen in three cases: a new record entered from the deputies list,
 * an existing record edited from its detail page under My duties, and the rule that enables the
 * submit button. After a send, duty reads the record back over HTTP from AppRun's server. It first
 * lists user 1's activities to find the record's Idx by title, then fetches that activity's detail
 * with the session token. pickPhoto and type act on the screen as a user would, through its views
 * and dialogs.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Submitting a duty record, new and edited, and the rule that enables its submit button. */
@RunWith(RobolectricTestRunner.class)
public class SubmitDutyActivityTest {

	/** What the stand-in server now holds for a duty, read as the app reads it. */
	static JsonObject duty(String title) throws Exception {
		// Returns the detail model of the first listed activity with this title, or null when none
		// has it.
		for (JsonElement d : get("http://api.example/api/UserExtendApi/GetActivityListByUserIdx?UserIdx=1")
				.getAsJsonObject("model").getAsJsonArray("Data")) {
			if (d.getAsJsonObject().get("Title").getAsString().equals(title)) {
				return get("http://webapi.example/api/UserExtendApi/GetActivityDetail?Token=" + UserSession.getInstance().getToken()
						+ "&Idx=" + d.getAsJsonObject().get("Idx").getAsInt()).getAsJsonObject("model");
			}
		}
		return null;
	}

	public static JsonObject get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// Reads the whole response, decodes it as UTF-8 and parses a JSON object;
			// try-with-resources closes the stream.
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** Adds a photo as a user picking an image file from the album. */
	public static void pickPhoto(Activity a) throws Exception {
		a.findViewById(R.id.imgadd).performClick();
		// Item 1 of the add-photo dialog is the album choice, which must start an ACTION_PICK for
		// a result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File image = new File(a.getCacheDir(), "album.png");
		// A small file is written into the cache dir, and its file Uri comes back as the picked
		// image.
		Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void aNewRecordIsSentWithItsDateAndPhoto() throws Exception {
		DeputiesListFragment f = (DeputiesListFragment) DeputiesListFragmentTest.deputiesPage(0);
		f.getView().findViewById(R.id.goto_submit).performClick();
		Activity submit = AppRun.settle(f.getActivity());
		assertEquals(SubmitDutyActivity.class, submit.getClass());
		type(submit, R.id.et_title, "调研河道治理");
		type(submit, R.id.et_address, "长兴县");
		type(submit, R.id.et_company, "市人大常委会");
		type(submit, R.id.et_content, "察看三条河道。");
		submit.findViewById(R.id.et_time).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 5 shows as 06 in the field.
		picker.updateDate(2024, 5, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-06-03", ((TextView) submit.findViewById(R.id.et_time)).getText().toString());
		pickPhoto(submit);
		// One picked photo gives one stored path.
		assertEquals(1, ((SubmitDutyActivity) submit).photoPaths.size());

		submit.findViewById(R.id.submit).performClick();
		AppRun.settle(submit);
		assertTrue(submit.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JsonObject sent = duty("调研河道治理");
		assertEquals("调研河道治理", sent.get("Title").getAsString());
		// The server keeps the chosen day with a midnight time.
		assertEquals("2024-06-03T00:00:00", sent.get("ResumeTime").getAsString());
		assertEquals(1, sent.getAsJsonArray("ImageSrcs").size());
	}

	@Test
	public void aRecordIsEditedFromItsDetailPage() throws Exception {
		// Mounted external storage lets the edit screen save the record's existing photo to a
		// file, whose length is checked below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity main = AppRun.login("13800000001", "123456");
		Activity my = AppRun.openTab(main, R.id.main_tabv);
		my.findViewById(R.id.my_duties).performClick();
		Activity duties = AppRun.settle(my);
		ListView list = duties.findViewById(R.id.listview);
		DeputiesListFragmentTest.clickDuty(list, "参加河道管理条例执法检查");
		Activity detail = AppRun.settle(duties);
		assertEquals(DutiesDetailActivity.class, detail.getClass());
		PrintStream out = System.out;
		// System.out is captured while the edit screen loads so the logged detail request can be
		// checked; the original stream is put back before the asserts.
		ByteArrayOutputStream log = AppRun.captureOut();
		detail.findViewById(R.id.goto_edit).performClick();
		SubmitDutyActivity edit = (SubmitDutyActivity) AppRun.settle(detail);
		System.setOut(out);
		// The detail request's URL is logged with https.
		assertTrue(log.toString(), log.toString().contains("https://webapi.example/api/UserExtendApi/GetActivityDetail?Token="));

		assertEquals("编辑履职信息", edit.titleView.getText().toString());
		assertEquals("参加河道管理条例执法检查", ((TextView) edit.findViewById(R.id.et_title)).getText().toString());
		assertEquals("2024-05-06", ((TextView) edit.findViewById(R.id.et_time)).getText().toString());
		// The record's single existing photo is loaded into the edit screen as a local, non-empty
		// file.
		assertEquals(1, edit.photoPaths.size());
		assertTrue(new File(edit.photoPaths.get(0)).length() > 0);

		type(edit, R.id.et_title, "参加河道管理条例执法检查（补记）");
		edit.findViewById(R.id.submit).performClick();
		AppRun.settle(edit);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The edit returns result code 123 to the detail page.
		assertEquals(123, shadowOf(detail).getResultCode());
		// The photo survives the edit: the renamed record still has one image.
		assertEquals(1, duty("参加河道管理条例执法检查（补记）").getAsJsonArray("ImageSrcs").size());
	}

	@Test
	public void submitIsEnabledOnlyWithAllFiveTextsFilled() throws Exception {
		// The screen is built directly, without a login, so only the server is started.
		AppRun.server();
		SubmitDutyActivity a = org.robolectric.Robolectric.buildActivity(SubmitDutyActivity.class).setup().get();
		int[] ids = {R.id.et_title, R.id.et_address, R.id.et_company, R.id.et_time, R.id.et_content};
		for (int id : ids) type(a, id, "x");
		assertTrue(a.findViewById(R.id.submit).isEnabled());
		// Each of the five fields is blanked in turn with a space, showing that every one is
		// required and whitespace alone does not count; restoring it re-enables the button for the
		// next pass.
		for (int id : ids) {
			type(a, id, " ");
			assertFalse(a.findViewById(R.id.submit).isEnabled());
			type(a, id, "x");
		}
		assertTrue(a.findViewById(R.id.submit).isEnabled());
	}
}
