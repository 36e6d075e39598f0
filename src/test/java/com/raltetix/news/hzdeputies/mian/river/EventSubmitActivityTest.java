/*
 * Covers the river-event form, reached from the submit button on the river screen's first tab.
 * openForm sets a last known GPS fix before the form opens, and the sent record must carry those
 * coordinates. pick drives the newest picker dialog by walking its view tree, and swap replaces
 * the server's records in place and returns the old ones, which each swapping test puts back in
 * finally. The tests check the fields that reach the server, the order of the checks made on send,
 * empty picker data, and area data under upper-case keys with entries that have no children.
 */
package com.raltetix.news.hzdeputies.mian.river;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.deputies.SubmitDutyActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reporting an event on a river: pickers, photo upload, location and the checks before sending. */
@RunWith(RobolectricTestRunner.class)
public class EventSubmitActivityTest {

	/** In the picker dialog now shown, taps one row in each column, then 确定. */
	static void pick(int... rows) {
		// Only the newest dialog is used, so pick must follow the click that opened the picker.
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<View> views = new ArrayList<>();
		collect(dialog.getWindow().getDecorView(), views);
		int column = 0;
		// ListViews are met in tree order, taken here as column order, and rows[k] is clicked in
		// the kth list; pick(0, 0, 1) takes the first row in the first two columns and the second
		// in the third. Fewer rows than lists throws an index error.
		for (View v : views) if (v instanceof ListView) ((ListView) v).performItemClick(null, rows[column++], 0);
		// Every TextView with the confirm label is clicked, once all columns are set.
		for (View v : views) if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) v.performClick();
	}

	private static void collect(View v, List<View> into) {
		into.add(v);
		// Depth-first with the parent before its children, so every view in the tree ends up in
		// the list.
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
	}

	static EventSubmitActivity openForm() throws Exception {
		RiverActivity river = RiverActivityTest.river();
		// The fix is set before the form opens so it is already there when the form asks for a
		// location.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.87);
		fix.setLongitude(120.09);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// Item 0 of the pager's adapter is the fragment whose view holds the submit button.
		Fragment all = ((FragmentPagerAdapter) ((ViewPager) river.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
		all.getView().findViewById(R.id.goto_submit).performClick();
		return (EventSubmitActivity) AppRun.settle(river);
	}

	/** Sets the stand-in server's records under key to these; returns the ones it had. */
	static JsonArray swap(String key, JsonArray records) throws Exception {
		// live is the server's own array, changed in place so the server sees the new records; old
		// is a deep copy, so the caller gets the previous contents intact.
		JsonArray live = AppRun.data(key), old = live.deepCopy();
		while (live.size() > 0) live.remove(0);
		// Once the loop has emptied the array from the front, the new records are appended in
		// their given order.
		live.addAll(records);
		return old;
	}

	@Test
	public void anEventIsReportedWithReachAreaTypePhotoAndLocation() throws Exception {
		EventSubmitActivity form = openForm();
		// The form starts on the river chosen on the river screen; pick(1) switches to the second
		// reach.
		assertEquals("西苕溪吴兴段", form.riverNameView.getText().toString());
		form.findViewById(R.id.ll_river).performClick();
		pick(1);
		assertEquals("东苕溪吴兴段", form.riverNameView.getText().toString());
		form.findViewById(R.id.ll_event_area).performClick();
		pick(0, 0, 1);
		assertEquals("湖州市吴兴区织里镇", form.eventAreaView.getText().toString());
		form.findViewById(R.id.ll_event_type).performClick();
		pick(1, 0);
		((EditText) form.findViewById(R.id.et_content)).setText("桥墩旁护岸塌陷约五米。");
		// settle lets the chosen photo be handled before the attachment count is read.
		SubmitDutyActivityTest.pickPhoto(form);
		AppRun.settle(form);
		assertEquals(1, form.accessories.size());
		GridView grid = form.findViewById(R.id.gridview_addimg);
		// The grid's layout width, set from the screen size, must equal its measured width.
		assertEquals("the photo grid is as wide as the screen sets it", grid.getLayoutParams().width, grid.getWidth());

		form.findViewById(R.id.tv_send).performClick();
		AppRun.settle(form);
		assertTrue(form.isFinishing());
		assertEquals("事件上报成功", ShadowToast.getTextOfLatestToast());
		JsonObject sent = null;
		// The sent record is found by its content in the server's track list, then each field is
		// checked.
		for (JsonElement e : SubmitDutyActivityTest.get("http://api.example/rest/app/eventManage/track/rdlist?phoneNum=13800000001&pageSize=100")
				.getAsJsonObject("result").getAsJsonArray("result")) {
			if ("桥墩旁护岸塌陷约五米。".equals(e.getAsJsonObject().get("eventContent").getAsString())) sent = e.getAsJsonObject();
		}
		assertEquals("东苕溪吴兴段", sent.get("reachName").getAsString());
		// The ids sent match the names picked, so the form sends ids along with the labels.
		assertEquals("R002", sent.get("eventReachid").getAsString());
		assertEquals("织里镇", sent.get("eventTown").getAsString());
		assertEquals("330502100", sent.get("eventTownid").getAsString());
		assertEquals("护岸损毁", sent.get("eventType").getAsString());
		// The coordinates are those of the fix set in openForm.
		assertEquals("30.87", sent.get("latitude").getAsString());
		assertEquals("120.09", sent.get("longitude").getAsString());
		assertEquals(1, sent.getAsJsonArray("beginImage").size());
	}

	@Test
	public void sendingChecksAreaTypeContentLengthAndPhotoInThatOrder() throws Exception {
		EventSubmitActivity form = openForm();
		// The river is preset, so the first refusal is for the missing area.
		form.findViewById(R.id.tv_send).performClick();
		assertEquals("请选择事发区域", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.ll_event_area).performClick();
		pick(0, 0, 0);
		form.findViewById(R.id.tv_send).performClick();
		assertEquals("请选择事件类型", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.ll_event_type).performClick();
		pick(0, 0);
		((EditText) form.findViewById(R.id.et_content)).setText(new String(new char[101]).replace('\0', '水'));
		form.findViewById(R.id.tv_send).performClick();
		assertEquals("内容字数请控制在100以内", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_content)).setText(new String(new char[100]).replace('\0', '水'));
		form.findViewById(R.id.tv_send).performClick();
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
		// Settling shows that no request finished the form after the refusals.
		AppRun.settle(form);
		assertFalse(form.isFinishing());
	}

	@Test
	public void emptyAreaAndTypeListsLeaveTheFormOpen() throws Exception {
		// Both picker sources are emptied before opening; the form must open and not finish
		// itself.
		JsonArray areas = swap("areas", new JsonArray()), types = swap("eventTypes", new JsonArray());
		try {
			assertFalse(openForm().isFinishing());
		} finally {
			swap("areas", areas);
			swap("eventTypes", types);
		}
	}

	@Test
	public void areasUnderTheUpperCaseKeyAndACountyOrCityWithoutChildrenShowNoEarlierPick() throws Exception {
		// Every children key is renamed to CHILDREN by rewriting the JSON text, so the form must
		// read the upper-case key as well.
		JsonArray upper = JsonParser.parseString(AppRun.data("areas").toString().replace("\"children\"", "\"CHILDREN\"")).getAsJsonArray();
		// A county with an empty child list is added after the first city's existing counties;
		// pick(0, 3, 0) below selects it, so it sits at index 3.
		upper.get(0).getAsJsonObject().getAsJsonArray("CHILDREN")
				.add(JsonParser.parseString("{\"MC\": \"安吉县\", \"DM\": \"330523\", \"CHILDREN\": []}"));
		// A second city with no children at all.
		upper.add(JsonParser.parseString("{\"MC\": \"嘉兴市\", \"DM\": \"330400\", \"CHILDREN\": []}"));
		JsonArray areas = swap("areas", upper);
		try {
			EventSubmitActivity form = openForm();
			form.findViewById(R.id.ll_event_area).performClick();
			// A normal pick sets a town first, so the next pick has to clear it.
			pick(0, 0, 1);
			assertEquals("湖州市吴兴区织里镇", form.eventAreaView.getText().toString());
			form.findViewById(R.id.ll_event_area).performClick();
			pick(0, 3, 0);
			assertEquals("湖州市安吉县", form.eventAreaView.getText().toString());
			// Choosing the childless county leaves no town id from the earlier pick.
			assertNull(form.townId);
			form.findViewById(R.id.ll_event_area).performClick();
			// The town is picked again so that the childless city pick below must clear both the
			// county and the town.
			pick(0, 0, 1);
			form.findViewById(R.id.ll_event_area).performClick();
			pick(1, 0, 0);
			assertEquals("嘉兴市", form.eventAreaView.getText().toString());
			assertNull(form.countyId);
			assertNull(form.townId);
		} finally {
			swap("areas", areas);
		}
	}
}
