/*
 * Tests the duties list: opening a duty, editing its title and seeing the change after returning
 * to the list, and the case with no duties. row gives the adapter position of the MyDutiesResult
 * item with a given title, or -1, so positions count leading rows too. The edit test puts the
 * duty's original fields back in finally by posting them straight to the server, because the edit
 * changed shared data; the empty test takes out the only duty of UserIdx 3 through AppRun.take and
 * adds it back in finally.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import static com.raltetix.news.hzdeputies.mian.MyActivityTest.open;
import static com.raltetix.news.hzdeputies.mian.MyActivityTest.signIn;
import static com.raltetix.news.hzdeputies.mian.mine.AccountSettingTest.type;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.obdedex.lib.communication.http.ApiClient;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.deputies.DutiesDetailActivity;
import com.raltetix.news.hzdeputies.model.MyDutiesResult;
import com.raltetix.news.hzdeputies.model.SubmitResult;
import com.raltetix.news.hzdeputies.param.SubmitParam;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDutiesActivityTest {

	static int row(ListView list, String title) {
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof MyDutiesResult.Model.DataModel && title.equals(((MyDutiesResult.Model.DataModel) item).getTitle())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void aDutyIsOpenedAndEditedAndTheListReloadsOnReturn() throws Exception {
		signIn("13800000003", "abc123");
		MyDutiesActivity duties = (MyDutiesActivity) open(MyDutiesActivity.class, new Intent());
		int row = row(duties.listView, "视察农村饮用水工程");
		// A positive position means the duty was found below the list's leading rows, and it also
		// rules out -1.
		assertTrue(row > 0);
		// the grey spacer above the duties and the load-more footer are no items: a tap on them opens nothing
		assertFalse(duties.listView.getAdapter().isEnabled(1));
		assertFalse(duties.listView.getAdapter().isEnabled(duties.listView.getAdapter().getCount() - 1));
		duties.listView.performItemClick(null, row, 0);
		Activity detail = AppRun.settle(duties);
		assertEquals(DutiesDetailActivity.class, detail.getClass());
		// The duty's id reaches the detail screen as the DETAIL_ID extra.
		assertEquals(4, detail.getIntent().getIntExtra("DETAIL_ID", 0));
		try {
			detail.findViewById(R.id.goto_edit).performClick();
			Activity edit = AppRun.settle(detail);
			assertEquals("视察农村饮用水工程", ((TextView) edit.findViewById(R.id.et_title)).getText().toString());
			type(edit, R.id.et_title, "视察农村饮用水工程（回访）");
			edit.findViewById(R.id.submit).performClick();
			// Submitting finishes the edit screen and returns to the same detail instance.
			assertSame(detail, AppRun.settle(edit));
			detail.findViewById(R.id.back_detail).performClick();
			assertSame(duties, AppRun.settle(detail));
			// Back on the list the duty shows its new title, so the list reloaded on return.
			assertTrue(row(duties.listView, "视察农村饮用水工程（回访）") > 0);
		} finally {
			// The original values are posted even if an assertion failed, so later tests see the
			// duty as before.
			SubmitParam p = new SubmitParam();
			p.setIdx(4);
			p.setTypeValue(21);
			p.setTitle("视察农村饮用水工程");
			p.setAddress("德清县");
			p.setUnit("德清县代表小组");
			p.setResumeTime("2024-04-25");
			p.setDetail("视察三个水厂。");
			p.setToken(UserSession.getInstance().getToken());
			p.setZipFile(new File[3]);
			new ApiClient(RuntimeEnvironment.getApplication(), 3)
					.request("http://webapi.example/api/UserExtendApi/PostUserExtend", p, SubmitResult.class);
		}
	}

	@Test
	public void withoutDutiesTheListShowsTheNoContentHeaderThatATapDoesNotOpen() throws Exception {
		// take removes the duties record whose UserIdx is 3 and returns it, leaving this user with
		// none.
		JsonElement only = AppRun.take("duties", "UserIdx", 3);
		try {
			signIn("13800000003", "abc123");
			ListView list = ((MyDutiesActivity) open(MyDutiesActivity.class, new Intent())).listView;
			// Three rows remain, none of them a duty, and none of them responds to a tap.
			assertEquals(3, list.getAdapter().getCount());
			for (int i = 0; i < 3; i++) assertFalse(list.getAdapter().isEnabled(i));
		} finally {
			// add appends the record, so its place among the duties may differ from before.
			AppRun.data("duties").add(only);
		}
	}
}
