/*
 * Holds the deputies-tab helpers that the other deputies tests share, plus tests of the deputies
 * list page. deputiesPage logs in, opens the tab and taps a segment. rows and clickRow translate
 * between data indices and list positions around header views. aFailedLoadMoreIsAskedForAgain
 * grows one server data array for the length of a test and shrinks it back afterwards. The helpers
 * scan rows from index 0 by title or name with no end check, so the row searched for must exist.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.DeputiesActivity;
import com.raltetix.news.hzdeputies.mian.PublishActivityTest;
import com.raltetix.news.hzdeputies.model.MyDutiesResult;
import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deputies list (first page of the deputies tab): dropdowns, a deputy's records, a record's page. */
@RunWith(RobolectricTestRunner.class)
public class DeputiesListFragmentTest {

	/** Logs in, opens the deputies tab and taps its segment {@code page}; returns that pager page. */
	static Object deputiesPage(int page) throws Exception {
		DeputiesActivity deputies = (DeputiesActivity) AppRun.openTab(AppRun.login("13800000001", "123456"), R.id.main_tab3);
		ViewPager pager = deputies.findViewById(R.id.viewpager);
		((ViewGroup) deputies.findViewById(R.id.tablayout)).getChildAt(page).performClick();
		assertEquals(page, pager.getCurrentItem());
		AppRun.settle(deputies);
		// Settling first lets the tapped page's loads finish before its fragment is handed to the
		// caller.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
	}

	static ListAdapter rows(ListView list) {
		// Precondition: the list has header or footer views, so its adapter is a
		// HeaderViewListAdapter; the wrapped adapter indexes data rows only.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static void clickRow(ListView list, int i) {
		// List positions count header views first, so data row i sits at the header count plus i.
		list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
	}

	/** Taps the duty record row with this title. */
	static void clickDuty(ListView list, String title) {
		int i = 0;
		while (!((MyDutiesResult.Model.DataModel) rows(list).getItem(i)).getTitle().equals(title)) i++;
		clickRow(list, i);
	}

	/** Scrolls to the end twice, as a list of tall rows may show its last row only then, and lets one load-more run. */
	static void loadMore(ListView list, Activity screen) throws Exception {
		PublishActivityTest.scrollToEnd(list);
		PublishActivityTest.scrollToEnd(list);
		AppRun.settle(screen);
	}

	/**
	 * With 15 more copies of data(key)'s record whose field has that value, opens the list (15 rows),
	 * lets one load-more fail while the server is unreachable, then loads more: page 2 shows.
	 */
	static void aFailedLoadMoreIsAskedForAgain(String key, String field, int value, Callable<ListView> open) throws Exception {
		// records is the array AppRun serves for this key; changes made here are seen by the app
		// and by later tests, hence the restore in the outer finally.
		JsonArray records = AppRun.data(key);
		int size = records.size();
		// Iterating a deep copy lets records grow inside the loop. The inner loop adds a matching
		// record 15 times and a non-matching one never, because its condition does not change
		// between passes. For example, a single record with the value 3 makes the array 15 longer.
		for (JsonElement e : records.deepCopy()) {
			for (int i = 0; i < 15 && e.getAsJsonObject().get(field).getAsInt() == value; i++) records.add(e);
		}
		try {
			ListView list = open.call();
			Activity screen = (Activity) list.getContext();
			// 15 rows means the first page is full, so scrolling to the end asks for page 2.
			assertEquals(15, rows(list).getCount());
			AppRun.proxy(1);
			// The inner finally turns the proxy back off even if the failing load-more throws, so
			// the retry below runs against a reachable server.
			try {
				loadMore(list, screen);
			} finally {
				AppRun.proxy(0);
			}
			loadMore(list, screen);
			// More than 15 rows shows that the retried load-more appended the next page.
			assertTrue(rows(list).getCount() > 15);
		} finally {
			while (records.size() > size) records.remove(size);
		}
	}

	/** Taps the deputy with this name on the deputies list; returns their records screen. */
	static MoreActivity records(String name) throws Exception {
		DeputiesListFragment f = (DeputiesListFragment) deputiesPage(0);
		ListAdapter deputies = rows(f.refreshListView);
		// Each row is built with getView and a null convertView to read its name; the click then
		// goes to a freshly built row, relying on the click handler the adapter sets when it
		// builds one.
		int li = 0;
		while (!((TextView) deputies.getView(li, null, f.refreshListView).findViewById(R.id.item_name)).getText().toString().equals(name)) li++;
		deputies.getView(li, null, f.refreshListView).performClick();
		return (MoreActivity) AppRun.settle(f.getActivity());
	}

	@Test
	public void aFailedLoadMoreOfDeputiesIsAskedForAgain() throws Exception {
		aFailedLoadMoreIsAskedForAgain("users", "ID", 3, () -> ((DeputiesListFragment) deputiesPage(0)).refreshListView);
	}

	@Test
	public void aFailedLoadMoreOfADeputysRecordsIsAskedForAgain() throws Exception {
		// A deputy's records list is checked with that deputy's duty records whose Idx is 3
		// copied.
		aFailedLoadMoreIsAskedForAgain("duties", "Idx", 3, () -> records("李娜").listView);
	}

	@Test
	public void classAndGroupDropdownsFilterTheDeputies() throws Exception {
		DeputiesListFragment f = (DeputiesListFragment) deputiesPage(0);
		assertEquals(3, rows(f.refreshListView).getCount());

		// The popup shows on a tap of the class button, hides when its own layout is tapped, and
		// shows again on a second tap.
		f.getView().findViewById(R.id.first_class).performClick();
		assertEquals(View.VISIBLE, f.firstPopupLayout.getVisibility());
		f.firstPopupLayout.performClick();
		assertEquals(View.GONE, f.firstPopupLayout.getVisibility());
		f.getView().findViewById(R.id.first_class).performClick();
		assertEquals(View.VISIBLE, f.firstPopupLayout.getVisibility());

		ListView first = f.getView().findViewById(R.id.first_listview);
		// Choosing entry 1 sets the label to its text and narrows the 3 deputies to 2.
		first.performItemClick(null, 1, 1);
		AppRun.settle(f.getActivity());
		assertEquals("市人大代表", f.firstClassText.getText().toString());
		assertEquals(2, rows(f.refreshListView).getCount());

		f.getView().findViewById(R.id.second_class).performClick();
		ListView second = f.getView().findViewById(R.id.second_listview);
		// The group dropdown offers 3 entries; entry 2 leaves 1 deputy and closes the popup.
		assertEquals(3, second.getAdapter().getCount());
		second.performItemClick(null, 2, 2);
		AppRun.settle(f.getActivity());
		assertEquals("南浔区代表小组", f.secondClassText.getText().toString());
		assertEquals(1, rows(f.refreshListView).getCount());
		assertEquals(View.GONE, f.secondPopupLayout.getVisibility());
	}

	@Test
	public void aDeputyOpensTheirRecordsAndARecordOpensItsPage() throws Exception {
		MoreActivity more = records("李娜");
		clickDuty(more.listView, "参加企业座谈会");
		Activity detail = AppRun.settle(more);
		assertEquals(DutiesDetailActivity.class, detail.getClass());
		String url = ((WebView) detail.findViewById(R.id.webview)).getUrl();
		assertTrue(url, url.matches("http://webapi\\.example/page/duty/3\\?Token=\\w+"));
		// The edit button stays hidden on a record opened from this list; SubmitDutyActivityTest
		// opens edit on a record reached from My duties.
		assertEquals(View.GONE, detail.findViewById(R.id.goto_edit).getVisibility());
	}
}
