/*
 * Covers the river screen: reaching it from a news article, its tracked and closed event lists, a
 * closed event's detail with photo preview, and retrying and leaving in the two voice list
 * fragments. river() logs in and builds the screen directly, while events() taps a button on the
 * screen's first page and returns the activity it starts. rowOf finds a row by predicate and fails
 * the test when none matches, so calling it alone serves as an assertion.
 */
package com.raltetix.news.hzdeputies.mian.river;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.PublishActivityTest;
import com.raltetix.news.hzdeputies.mian.deputies.DeputiesListFragmentTest;
import com.raltetix.news.hzdeputies.mian.detail.PreviewImageActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.EventDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The river screen, its closed and tracked events and an event's detail. */
@RunWith(RobolectricTestRunner.class)
public class RiverActivityTest {

	/** Logs in and opens the river screen as RiverActivity's callers do. */
	static RiverActivity river() throws Exception {
		AppRun.login("13800000001", "123456");
		// The settled activity is cast to RiverActivity.
		return (RiverActivity) AppRun.settle(Robolectric.buildActivity(RiverActivity.class).setup().get());
	}

	static int rowOf(ListView list, java.util.function.Predicate<Object> match) {
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) if (match.test(a.getItem(i))) return i;
		// Failing here, rather than returning -1, lets a bare rowOf call act as a presence check.
		throw new AssertionError("no such row");
	}

	static Activity events(RiverActivity river, int button) throws Exception {
		Fragment all = ((FragmentPagerAdapter) ((ViewPager) river.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
		// The tracked and closed buttons live on the "all" fragment at pager position 0.
		all.getView().findViewById(button).performClick();
		return AppRun.settle(river);
	}

	@Test
	public void anArticleOfTypeMinus24OpensTheRiverScreenWithClosedAndTrackedEvents() throws Exception {
		Activity news = AppRun.openTab(AppRun.login("13800000001", "123456"), R.id.main_tab0);
		Fragment first = ((FragmentPagerAdapter) ((ViewPager) news.findViewById(R.id.fViewPager)).getAdapter()).getItem(0);
		ListView articles = first.getView().findViewById(R.id.create_newlist);
		// An article of type -24 in the first news page opens RiverActivity instead of an article
		// page.
		articles.performItemClick(null, rowOf(articles, o -> o instanceof Article && ((Article) o).getType() == -24), 0);
		RiverActivity river = (RiverActivity) AppRun.settle(news);

		Activity tracked = events(river, R.id.tv_follow);
		assertEquals("跟踪事项", ((TextView) tracked.findViewById(R.id.text_title)).getText().toString());
		ListView list = tracked.findViewById(R.id.listview);
		// The tracked list must hold the event with id "2"; rowOf throws otherwise.
		rowOf(list, o -> o instanceof EventDetail && "2".equals(((EventDetail) o).getEvent_Id()));
		tracked.findViewById(R.id.back).performClick();
		AppRun.settle(tracked);

		Activity closed = events(river, R.id.tv_finish);
		assertEquals("结案事件", ((TextView) closed.findViewById(R.id.text_title)).getText().toString());
		list = closed.findViewById(R.id.listview);
		// The wrapped adapter leaves out header and footer rows, so this counts only events:
		// exactly one closed event.
		assertEquals(1, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		rowOf(list, o -> o instanceof EventDetail && "1".equals(((EventDetail) o).getEvent_Id()));
	}

	@Test
	public void aClosedEventShowsItsStepsAndPhotosAndAPhotoOpensThePreview() throws Exception {
		Activity closed = events(river(), R.id.tv_finish);
		ListView list = closed.findViewById(R.id.listview);
		// a page that failed to load is asked for again
		AppRun.failing(closed, () -> PublishActivityTest.scrollToEnd(list));
		String asked = PublishActivityTest.requests(closed, () -> PublishActivityTest.scrollToEnd(list));
		// After the failed load the page number does not advance, so the same page is asked for
		// again; the trailing "&" keeps "pageNo=10" or similar from matching.
		assertTrue(asked, asked.contains("pageNo=1&"));
		list.performItemClick(null, rowOf(list, o -> o instanceof EventDetail), 0);
		Activity detail = AppRun.settle(closed);
		assertEquals(EventDetailActivity.class, detail.getClass());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.scrollview).getVisibility());
		assertEquals("西苕溪吴兴段", ((TextView) detail.findViewById(R.id.event_river)).getText().toString());
		assertEquals("HZ20240501001", ((TextView) detail.findViewById(R.id.event_id)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.event_person)).getText().toString().startsWith("张伟"));
		// The detail list shows two steps for this event.
		assertEquals(2, ((ListView) detail.findViewById(R.id.listview)).getAdapter().getCount());

		android.widget.GridView after = detail.findViewById(R.id.gridview_tow);
		assertEquals("the photo grid is as wide as the screen sets it", after.getLayoutParams().width, after.getWidth());
		View photo = after.getChildAt(0);
		assertTrue("the photo shows", ((android.widget.ImageView) photo.findViewById(R.id.imageview)).getDrawable()
				instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable);
		photo.performClick();
		Activity preview = AppRun.settle(detail);
		assertEquals(PreviewImageActivity.class, preview.getClass());
		assertEquals(0, preview.getIntent().getIntExtra("EXTRA_ALBUM_INDEX", -1));
		// Tapping the first photo of the after grid opens the preview at index 0 with that photo's
		// URL first in the album.
		assertEquals("http://images.example/upload/event/1b.jpg", preview.getIntent().getStringArrayListExtra("EXTRA_ALBUM_DATA").get(0));
	}

	@Test
	public void theRiverVoiceListsAskForAFailedPageAgainAndTheUserMayLeaveWhileOneLoads() throws Exception {
		AppRun.login("13800000001", "123456");
		// Each fragment is hosted alone in a bare FragmentActivity, so it is tested without
		// RiverActivity.
		for (Fragment voices : new Fragment[] {new AllVoiceFragment(), new MyVoiceFragment()}) {
			ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
			screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, voices).commitNow();
			Activity host = AppRun.settle(screen.get());
			ListView list = voices.getView().findViewById(R.id.listview);
			AppRun.failing(host, () -> PublishActivityTest.scrollToEnd(list));
			String asked = PublishActivityTest.requests(host, () -> PublishActivityTest.scrollToEnd(list));
			// After a failed scroll load, the retry still asks the VoiceAndAdvanceList endpoint
			// for page 2.
			assertTrue(asked, asked.contains("VoiceAndAdvanceList?") && asked.contains("page=2"));
			PublishActivityTest.pull(list);
			// The activity is destroyed while the pull's request is pending; the following settle
			// lets that response arrive after destruction, and the test requires no crash.
			screen.destroy();
			AppRun.settle(host);
		}
	}
}
