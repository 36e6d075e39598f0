/*
 * Exercises the situation-report page of the deputies tab against the server data AppRun provides.
 * The tests list and open reports, and ask again for a page that failed to load. They also send a
 * new report and then find it under the user's own reports. Rows are found by title through the
 * helpers of DeputiesListFragmentTest, which unwrap the list's header adapter so that indices
 * count data rows only.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import static com.raltetix.news.hzdeputies.mian.deputies.DeputiesListFragmentTest.rows;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.subjects.SubmitVoiceActivity;
import com.raltetix.news.hzdeputies.mian.subjects.VoiceDetailActivity;
import com.raltetix.news.hzdeputies.model.VoiceResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Situation reports (third page of the deputies tab) and the user's own reports. */
@RunWith(RobolectricTestRunner.class)
public class DeputiesFragmentTest {

	/**
	 * Scans data rows from index 0 until one has this title; there is no end check, so the title
	 * must be present.
	 */
	static int rowTitled(ListView list, String title) {
		int i = 0;
		while (!((VoiceResult.Model.DataModel) rows(list).getItem(i)).getTitle().equals(title)) i++;
		return i;
	}

	@Test
	public void allReportsAreListedAndOneOpensItsDetail() throws Exception {
		DeputiesFragment f = (DeputiesFragment) DeputiesListFragmentTest.deputiesPage(2);
		ListView list = f.refreshListView;
		// Called for its scan alone, as a check that this report is listed.
		rowTitled(list, "社区走访调研情况");
		DeputiesListFragmentTest.clickRow(list, rowTitled(list, "企业座谈情况综述"));
		Activity detail = AppRun.settle(f.getActivity());
		assertEquals(VoiceDetailActivity.class, detail.getClass());
		// The detail screen takes its page URL, type value 23 and title from the intent extras.
		assertEquals("http://webapi.example/page/voice/4", detail.getIntent().getStringExtra("LOAD_URL"));
		assertEquals(23, detail.getIntent().getIntExtra("TYPEVALUE", 0));
		assertEquals("情况反映", detail.getIntent().getStringExtra("TITLE"));
	}

	@Test
	public void aFailedLoadMoreOfAllReportsIsAskedForAgain() throws Exception {
		// Adds 15 copies of each voice record whose Idx is 3, so the first page is full and a
		// second page exists.
		DeputiesListFragmentTest.aFailedLoadMoreIsAskedForAgain("voices", "Idx", 3,
				() -> ((DeputiesFragment) DeputiesListFragmentTest.deputiesPage(2)).refreshListView);
	}

	@Test
	public void aFailedLoadMoreOfMyReportsIsAskedForAgain() throws Exception {
		DeputiesListFragmentTest.aFailedLoadMoreIsAskedForAgain("voices", "Idx", 3, () -> {
			DeputiesFragment f = (DeputiesFragment) DeputiesListFragmentTest.deputiesPage(2);
			// Opens the user's own reports; the callable hands back that screen's list for the
			// shared load-more check.
			f.getView().findViewById(R.id.ll_mysituation).performClick();
			return AppRun.settle(f.getActivity()).findViewById(R.id.listview);
		});
	}

	@Test
	public void aReportSentThroughTheSubmitScreenShowsAmongMineWithItsStatus() throws Exception {
		DeputiesFragment f = (DeputiesFragment) DeputiesListFragmentTest.deputiesPage(2);
		f.getView().findViewById(R.id.ll_gotosubmit).performClick();
		Activity submit = AppRun.settle(f.getActivity());
		assertEquals(SubmitVoiceActivity.class, submit.getClass());
		((EditText) submit.findViewById(R.id.et_title)).setText("防汛检查情况");
		((EditText) submit.findViewById(R.id.et_content)).setText("检查了两处堤防。");
		submit.findViewById(R.id.submit).performClick();
		AppRun.settle(submit);
		// A successful send closes the submit screen.
		assertTrue(submit.isFinishing());

		f.getView().findViewById(R.id.ll_mysituation).performClick();
		Activity mine = AppRun.settle(f.getActivity());
		assertEquals(MySituationActivity.class, mine.getClass());
		ListView list = mine.findViewById(R.id.listview);
		// getView builds the row for the new report so its state label can be read; a just-sent
		// report shows 待处理.
		TextView state = rows(list).getView(rowTitled(list, "防汛检查情况"), null, list).findViewById(R.id.item_state);
		assertEquals("待处理", state.getText().toString());
		// The user's own list also holds an earlier report, and its rows open the same detail
		// screen as the full list.
		DeputiesListFragmentTest.clickRow(list, rowTitled(list, "社区走访调研情况"));
		assertEquals(VoiceDetailActivity.class, AppRun.settle(mine).getClass());
	}
}
