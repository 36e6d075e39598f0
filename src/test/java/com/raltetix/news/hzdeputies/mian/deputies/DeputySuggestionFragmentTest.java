/*
 * Tests the motions-and-suggestions page of the deputies tab. It runs the shared failed load-more
 * check and a failed pull-to-refresh on an empty list. It also uses the type and status dropdowns
 * to narrow the list before a row opens its detail page. Each test reaches the page through
 * DeputiesListFragmentTest.deputiesPage(1).
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import static com.raltetix.news.hzdeputies.mian.deputies.DeputiesListFragmentTest.rows;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.PublishActivityTest;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Motions and suggestions (second page of the deputies tab). */
@RunWith(RobolectricTestRunner.class)
public class DeputySuggestionFragmentTest {

	@Test
	public void aFailedLoadMoreIsAskedForAgain() throws Exception {
		// Copies each suggestion record whose Idx is 1 fifteen times to force a second page.
		DeputiesListFragmentTest.aFailedLoadMoreIsAskedForAgain("suggestions", "Idx", 1,
				() -> ((DeputySuggestionFragment) DeputiesListFragmentTest.deputiesPage(1)).refreshListView);
	}

	@Test
	public void aFailedRefreshOfAnEmptyListKeepsOneNoContentHeader() throws Exception {
		DeputySuggestionFragment f = (DeputySuggestionFragment) DeputiesListFragmentTest.deputiesPage(1);
		// Type entry 2 yields an empty list, the state this test needs before refreshing.
		f.getView().findViewById(R.id.first_class).performClick();
		((ListView) f.getView().findViewById(R.id.first_listview)).performItemClick(null, 2, 2);
		AppRun.settle(f.getActivity());
		assertEquals(0, rows(f.refreshListView).getCount());
		// The header count before the failure is the baseline; a failed refresh must not add a
		// second no-content header.
		int headers = f.refreshListView.getHeaderViewsCount();
		// The pull runs inside AppRun.failing with this screen, so the refresh it starts fails.
		AppRun.failing(f.getActivity(), () -> PublishActivityTest.pull(f.refreshListView));
		assertEquals(headers, f.refreshListView.getHeaderViewsCount());
	}

	@Test
	public void typeAndStatusFiltersNarrowTheListAndARowOpensItsPage() throws Exception {
		DeputySuggestionFragment f = (DeputySuggestionFragment) DeputiesListFragmentTest.deputiesPage(1);
		assertEquals(3, rows(f.refreshListView).getCount());

		f.getView().findViewById(R.id.first_class).performClick();
		((ListView) f.getView().findViewById(R.id.first_listview)).performItemClick(null, 1, 1);
		AppRun.settle(f.getActivity());
		assertEquals("建议", f.firstClassText.getText().toString());
		// Type entry 1 cuts 3 rows to 2; status entry 0 then leaves 1.
		assertEquals(2, rows(f.refreshListView).getCount());

		f.getView().findViewById(R.id.second_class).performClick();
		((ListView) f.getView().findViewById(R.id.second_listview)).performItemClick(null, 0, 0);
		AppRun.settle(f.getActivity());
		assertEquals("已交办", f.secondClassText.getText().toString());
		assertEquals(1, rows(f.refreshListView).getCount());

		// The one remaining row is data index 0; its detail shows a fixed title and a page URL for
		// suggestion 3 that carries a token.
		DeputiesListFragmentTest.clickRow(f.refreshListView, 0);
		Activity detail = AppRun.settle(f.getActivity());
		assertEquals(SuggestionDetailsActivity.class, detail.getClass());
		assertEquals("议案建议内容", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		String url = ((WebView) detail.findViewById(R.id.webview)).getUrl();
		assertTrue(url, url.matches("http://webapi\\.example/page/suggestion/3\\?Token=\\w+"));
	}
}
