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

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.DeputiesActivity;
import com.raltetix.news.hzdeputies.model.MyDutiesResult;
import com.tencent.smtt.sdk.WebView;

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
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
	}

	static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static void clickRow(ListView list, int i) {
		list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
	}

	/** Taps the duty record row with this title. */
	static void clickDuty(ListView list, String title) {
		int i = 0;
		while (!((MyDutiesResult.Model.DataModel) rows(list).getItem(i)).getTitle().equals(title)) i++;
		clickRow(list, i);
	}

	@Test
	public void classAndGroupDropdownsFilterTheDeputies() throws Exception {
		DeputiesListFragment f = (DeputiesListFragment) deputiesPage(0);
		assertEquals(3, rows(f.refreshListView).getCount());

		f.getView().findViewById(R.id.first_class).performClick();
		assertEquals(View.VISIBLE, f.firstPopupLayout.getVisibility());
		f.firstPopupLayout.performClick();
		assertEquals(View.GONE, f.firstPopupLayout.getVisibility());
		f.getView().findViewById(R.id.first_class).performClick();
		assertEquals(View.VISIBLE, f.firstPopupLayout.getVisibility());

		ListView first = f.getView().findViewById(R.id.first_listview);
		first.performItemClick(null, 1, 1);
		AppRun.settle(f.getActivity());
		assertEquals("市人大代表", f.firstClassText.getText().toString());
		assertEquals(2, rows(f.refreshListView).getCount());

		f.getView().findViewById(R.id.second_class).performClick();
		ListView second = f.getView().findViewById(R.id.second_listview);
		assertEquals(3, second.getAdapter().getCount());
		second.performItemClick(null, 2, 2);
		AppRun.settle(f.getActivity());
		assertEquals("南浔区代表小组", f.secondClassText.getText().toString());
		assertEquals(1, rows(f.refreshListView).getCount());
		assertEquals(View.GONE, f.secondPopupLayout.getVisibility());
	}

	@Test
	public void aDeputyOpensTheirRecordsAndARecordOpensItsPage() throws Exception {
		DeputiesListFragment f = (DeputiesListFragment) deputiesPage(0);
		ListAdapter deputies = rows(f.refreshListView);
		int li = 0;
		while (!((TextView) deputies.getView(li, null, f.refreshListView).findViewById(R.id.item_name)).getText().toString().equals("李娜")) li++;
		deputies.getView(li, null, f.refreshListView).performClick();
		Activity more = AppRun.settle(f.getActivity());
		assertEquals(MoreActivity.class, more.getClass());
		ListView records = more.findViewById(R.id.listview_deputy);
		clickDuty(records, "参加企业座谈会");
		Activity detail = AppRun.settle(more);
		assertEquals(DutiesDetailActivity.class, detail.getClass());
		String url = ((WebView) detail.findViewById(R.id.webview)).getUrl();
		assertTrue(url, url.matches("http://webapi\\.example/page/duty/3\\?Token=\\w+"));
		assertEquals(View.GONE, detail.findViewById(R.id.goto_edit).getVisibility());
	}
}
