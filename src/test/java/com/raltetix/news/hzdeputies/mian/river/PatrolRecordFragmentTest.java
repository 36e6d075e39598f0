/*
 * Exercises the patrol-record tab of the river screen under Robolectric: its all/mine list pages,
 * opening a record's detail page, and the add-record form's submit path and validation. Each test
 * reaches the tab through patrol(), then drives taps and reads back views, toasts and the server's
 * stored JSON. rowTitled turns a record title into an adapter position that the tests pass on to
 * getView and performItemClick. The second test checks the form's nine yes/no answers by reading
 * back the record the server stored for the logged-in user's token.
 */
package com.raltetix.news.hzdeputies.mian.river;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.deputies.SubmitDutyActivityTest;
import com.raltetix.news.hzdeputies.mian.deputies.SuggestionDetailsActivity;
import com.raltetix.news.hzdeputies.model.VoiceResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Patrol records: the second river tab, its all/mine pages and adding a record. */
@RunWith(RobolectricTestRunner.class)
public class PatrolRecordFragmentTest {

	/** Opens the river screen and taps its "巡查记录" segment. */
	static PatrolRecordFragment patrol() throws Exception {
		// Goes through RiverActivityTest.river(), so a login happens before the screen is built.
		RiverActivity river = RiverActivityTest.river();
		((ViewGroup) river.findViewById(R.id.tablayout)).getChildAt(1).performClick();
		ViewPager pager = river.findViewById(R.id.viewpager);
		// The segment tap must move the outer pager to page 1 before the patrol fragment is
		// fetched from the adapter.
		assertEquals(1, pager.getCurrentItem());
		AppRun.settle(river);
		return (PatrolRecordFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
	}

	/**
	 * Walks the header-wrapping adapter, so the index counts header and footer rows and fits
	 * performItemClick and getView directly; returns -1 when no row carries that title.
	 */
	static int rowTitled(ListView list, String title) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			Object o = a.getItem(i);
			// Header and footer rows are not DataModel items, so the instanceof check skips them.
			if (o instanceof VoiceResult.Model.DataModel && title.equals(((VoiceResult.Model.DataModel) o).getTitle())) return i;
		}
		return -1;
	}

	@Test
	public void allAndMyRecordsAreListedAndOneOpensItsPage() throws Exception {
		PatrolRecordFragment f = patrol();
		ViewPager pages = f.getView().findViewById(R.id.viewpager);
		// The inner pager opens on page 1, the "mine" list.
		assertEquals(1, pages.getCurrentItem());
		Fragment mine = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
		ListView list = mine.getView().findViewById(R.id.listview);
		// The logged-in user's own list holds "西苕溪吴兴段" but not "龙溪港德清段"; that record only shows on
		// the all page below.
		assertTrue(rowTitled(list, "西苕溪吴兴段") >= 0);
		assertEquals(-1, rowTitled(list, "龙溪港德清段"));
		// refreshed without its time, the record's recycled row shows no date
		android.view.View row = list.getAdapter().getView(rowTitled(list, "西苕溪吴兴段"), null, list);
		JsonObject record = null;
		// Finds the shared fixture record with Idx 5 in place, so removing its AddTime changes
		// what the server returns on the next load.
		for (JsonElement e : AppRun.data("voices")) if (e.getAsJsonObject().get("Idx").getAsInt() == 5) record = e.getAsJsonObject();
		JsonElement time = record.remove("AddTime");
		((MyVoiceFragment) mine).loadData(true);
		AppRun.settle(f.getActivity());
		// AddTime is put back once the reload has settled, so later tests see the record
		// unchanged.
		record.add("AddTime", time);
		// Passing the earlier row as convertView makes the adapter reuse it; the old date must be
		// cleared, not left from the first bind.
		row = list.getAdapter().getView(rowTitled(list, "西苕溪吴兴段"), row, list);
		assertEquals("", ((TextView) row.findViewById(R.id.item_time)).getText().toString());

		Fragment all = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
		list = all.getView().findViewById(R.id.listview);
		list.performItemClick(null, rowTitled(list, "龙溪港德清段"), 0);
		Activity detail = AppRun.settle(f.getActivity());
		assertEquals(SuggestionDetailsActivity.class, detail.getClass());
		assertEquals("记录详情", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		// The detail page receives the record's link in INTENT_LINK_URL, with its title set to
		// "记录详情".
		assertEquals("http://webapi.example/page/voice/6", detail.getIntent().getStringExtra("INTENT_LINK_URL"));
	}

	@Test
	public void aRecordIsAddedWithReachTitleChecksContentAndPhoto() throws Exception {
		PatrolRecordFragment f = patrol();
		f.getView().findViewById(R.id.goto_submit).performClick();
		AddRecordActivity form = (AddRecordActivity) AppRun.settle(f.getActivity());
		// The form prefills its title with today's date in yyyy.MM.dd followed by "巡查记录".
		String title = new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "巡查记录";
		assertEquals(title, form.titleEdit.getText().toString());
		form.findViewById(R.id.ll_river).performClick();
		// Item 1 in the river picker is "东苕溪吴兴段"; it is sent as RiverTypeIndex "R002".
		EventSubmitActivityTest.pick(1);
		assertEquals("东苕溪吴兴段", form.riverNameView.getText().toString());
		// Despite its name, the array mixes yes and no answers, one per question, in the same
		// order as the checks array below.
		int[] yes = {R.id.hasGarbage_yeas, R.id.hasBarrier_no, R.id.isBankFull_no, R.id.hasOutLet_no, R.id.hasIllegalBuilding_no,
				R.id.hasDebris_no, R.id.isCprRunNormal_yeas, R.id.isafRunNormal_yeas, R.id.isVwfRunNormal_yeas};
		for (int id : yes) ((RadioButton) form.findViewById(id)).setChecked(true);
		((EditText) form.findViewById(R.id.et_content)).setText("岸边有垃圾堆放。");
		SubmitDutyActivityTest.pickPhoto(form);
		form.findViewById(R.id.tv_send).performClick();
		AppRun.settle(form);
		assertTrue(form.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		JsonObject sent = null;
		// Reads back the server's list of the current user's records, looked up by the token, and
		// picks the one whose Detail matches the text entered above.
		for (JsonElement e : SubmitDutyActivityTest.get("http://api.example/api/UserExtendApi/GetMyVoiceAndAdvanceList?TypeValue=25&pageSize=100&Token="
				+ UserSession.getInstance().getToken()).getAsJsonObject("model").getAsJsonArray("Data")) {
			if ("岸边有垃圾堆放。".equals(e.getAsJsonObject().get("Detail").getAsString())) sent = e.getAsJsonObject();
		}
		assertEquals(title, sent.get("Title").getAsString());
		assertEquals("R002", sent.get("RiverTypeIndex").getAsString());
		String[] checks = {"IsGarbage", "IsBarrier", "IsBankFull", "IsOutlet", "IsBuildingViolations", "IsTrashAccumulation",
				"IsPollutionTreatmentFacilities", "IsAnimalFarmFacilities", "IsRuralSewageFacilities"};
		StringBuilder got = new StringBuilder();
		for (String c : checks) got.append(sent.get(c).getAsString());
		// Each "_yeas" answer is sent as 0 and each "_no" as 1: garbage yes gives 0, the next five
		// no answers give 1, and the three facility yes answers give 0, hence "011111000".
		assertEquals("011111000", got.toString());
		assertEquals(1, sent.getAsJsonArray("ImageList").size());
	}

	@Test
	public void aRecordNeedsATitleAndAPhoto() throws Exception {
		PatrolRecordFragment f = patrol();
		f.getView().findViewById(R.id.goto_submit).performClick();
		AddRecordActivity form = (AddRecordActivity) AppRun.settle(f.getActivity());
		SubmitDutyActivityTest.pickPhoto(form);
		// iv_clear empties the prefilled title, so the first send fails on the title check even
		// with a photo added.
		form.findViewById(R.id.iv_clear).performClick();
		assertEquals("", form.titleEdit.getText().toString());
		form.findViewById(R.id.tv_send).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

		form.titleEdit.setText("巡查");
		GridView grid = form.findViewById(R.id.gridview_addimg);
		// Builds cell 0 fresh from the adapter and taps its close icon, removing the one photo.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_close).performClick();
		assertEquals(0, form.imagePaths.size());
		form.findViewById(R.id.tv_send).performClick();
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
		AppRun.settle(form);
		// Neither failed check may close the form.
		assertFalse(form.isFinishing());
		assertEquals("the photo grid is as wide as the screen sets it", grid.getLayoutParams().width, grid.getWidth());
	}
}
