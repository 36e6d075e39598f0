/*
 * Tests the topic screen (MainZTActivity) opened from a search result or built directly with a
 * "ZTID" extra. Its tab strip and pager must stay in step, and each page's list is reached through
 * page(). The news page is checked for its first row, refresh, retrying after a failure and
 * marking an opened article read. The voices page is checked for its rows, its requests, the
 * detail, submit and my-voices intents, and leaving while a load is pending. nextStarted pops the
 * next activity start the application recorded.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.PublishActivityTest;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.mian.study.SearchActivity;
import com.raltetix.news.hzdeputies.mian.study.SearchActivityTest;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.VoiceResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainZTActivityTest {

	static ListView page(Activity topic, int i) {
		ViewPager pager = (ViewPager) topic.findViewById(R.id.viewpager);
		// Reaches the list inside pager fragment i; it works only once that fragment's view
		// exists.
		return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.listview);
	}

	static Intent nextStarted() {
		// Each call consumes one recorded start, so calls match taps one to one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void aTopicFromTheSearchShowsItsWorkNewsWithTabsAndPagerInStep() throws Exception {
		AppRun.server();
		Activity search = AppRun.settle(Robolectric.buildActivity(SearchActivity.class).setup().get());
		SearchActivityTest.search(search, "新闻专题");
		ListView results = (ListView) search.findViewById(R.id.listview);
		// Position 1 is the topic result for "新闻专题"; its topic id 1007 travels in the ZTID extra.
		results.performItemClick(null, 1, 0);
		Activity topic = AppRun.settle(search);
		assertEquals(MainZTActivity.class, topic.getClass());
		assertEquals(1007L, topic.getIntent().getLongExtra("ZTID", 0));

		ViewGroup tabs = (ViewGroup) topic.findViewById(R.id.tablayout);
		ViewPager pager = (ViewPager) topic.findViewById(R.id.viewpager);
		assertEquals("代表声音", ((TextView) tabs.getChildAt(1)).getText().toString());
		// A tab tap moves the pager, and setting the pager below recolors the tabs, so both
		// directions are checked.
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(Color.WHITE, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());

		ListView news = page(topic, 0);
		Article first = (Article) news.getItemAtPosition(2);
		assertEquals("建议办理满意率稳步提升", first.getTitle());
		// The adapter count less three non-article rows leaves two articles.
		assertEquals(2, news.getAdapter().getCount() - 3);
		String asked = PublishActivityTest.requests(topic, () -> PublishActivityTest.pull(news));
		assertTrue(asked, asked.contains("SuperSubjectList?") && asked.contains("PageIndex=1"));
		// a page that failed to load is asked for again
		AppRun.failing(topic, () -> PublishActivityTest.scrollToEnd(news));
		asked = PublishActivityTest.requests(topic, () -> PublishActivityTest.scrollToEnd(news));
		// After the failed scroll load the retry still asks for PageIndex=2.
		assertTrue(asked, asked.contains("PageIndex=2"));

		news.performItemClick(null, 2, 0);
		Activity shown = AppRun.settle(topic);
		assertEquals(WebNewsHasCommentActivity.class, shown.getClass());
		// Opening an article sets its IsReaded flag on the list item to 1.
		assertEquals(1, ((Article) news.getItemAtPosition(2)).getIsReaded());
	}

	@Test
	public void theVoicesPageListsTheTopicsVoicesAndOpensAVoicePostingAndMyVoices() throws Exception {
		AppRun.server();
		ActivityController<MainZTActivity> screen = Robolectric.buildActivity(MainZTActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainZTActivity.class).putExtra("ZTID", 1007L)).setup();
		Activity topic = AppRun.settle(screen.get());
		((ViewGroup) topic.findViewById(R.id.tablayout)).getChildAt(1).performClick();
		ListView voices = page(topic, 1);
		VoiceResult.Model.DataModel newest = (VoiceResult.Model.DataModel) voices.getItemAtPosition(2);
		assertEquals("关于改善农村公交的建议", newest.getTitle());
		assertEquals("关于加快老旧小区改造的建议", ((VoiceResult.Model.DataModel) voices.getItemAtPosition(3)).getTitle());
		String asked = PublishActivityTest.requests(topic, () -> PublishActivityTest.pull(voices));
		// The voices request carries the topic id as TypeIndex.
		assertTrue(asked, asked.contains("GetUserVoiceAndAdvanceList?") && asked.contains("TypeIndex=1007"));
		AppRun.failing(topic, () -> PublishActivityTest.scrollToEnd(voices));
		asked = PublishActivityTest.requests(topic, () -> PublishActivityTest.scrollToEnd(voices));
		assertTrue(asked, asked.contains("GetUserVoiceAndAdvanceList?") && asked.contains("page=2"));

		voices.performItemClick(null, 2, 0);
		Intent detail = nextStarted();
		assertEquals(VoiceDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the voice's Idx, its detail URL and the R.string.voice title.
		assertEquals(newest.getIdx(), detail.getIntExtra("DETAIL_ID", 0));
		assertEquals(newest.getDetailUrl(), detail.getStringExtra("LOAD_URL"));
		assertEquals(topic.getString(R.string.voice), detail.getStringExtra("TITLE"));

		ViewGroup root = (ViewGroup) voices.getParent();
		// The submit and my-voices buttons are found through the root view, not inside the list's
		// own parent.
		root.getRootView().findViewById(R.id.ll_gotosubmit).performClick();
		Intent submit = nextStarted();
		assertEquals(SubmitVoiceActivity.class.getName(), submit.getComponent().getClassName());
		assertEquals(1007L, submit.getLongExtra("TYPEINDEX", 0));
		// Submitting a voice from a topic passes the topic id as TYPEINDEX and 22 as TYPEVALUE.
		assertEquals(22, submit.getIntExtra("TYPEVALUE", 0));
		root.getRootView().findViewById(R.id.ll_myvoice).performClick();
		assertEquals(MyVoiceActivity.class.getName(), nextStarted().getComponent().getClassName());

		// the user leaves while the voices still load
		PublishActivityTest.pull(voices);
		topic.findViewById(R.id.back_zt).performClick();
		assertTrue(topic.isFinishing());
		// Destroying the screen with the pull still pending, then settling, requires the late
		// response not to crash the gone screen.
		screen.destroy();
		AppRun.settle(topic);
	}
}
