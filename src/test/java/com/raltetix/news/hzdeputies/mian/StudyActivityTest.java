/*
 * Robolectric test of the discover tab. With article 1901 taken out of the server's data, the
 * first category must show an empty list whose rows are all disabled. The second category must
 * list articles that open in the article screen, and the search button must start SearchActivity.
 */
package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.mian.study.SearchActivity;
import com.raltetix.news.hzdeputies.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

	@Test
	public void discoverTabListsTheType19CategoriesOpensSearchAndAnArticleOfTheSecondTab() throws Exception {
		// Removed before the tab opens and put back in finally, so the first category loads with
		// no articles and the data is whole again even if opening fails.
		JsonElement law = AppRun.take("articles", "Id", 1901);
		Activity tab;
		try {
			tab = PublishActivityTest.openTab(R.id.main_tabf);
		} finally {
			AppRun.data("articles").add(law);
		}
		assertEquals(StudyActivity.class, tab.getClass());
		tab.findViewById(R.id.search_study).performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		ViewGroup titles = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tablayout)).getChildAt(0);
		assertEquals("法律法规", ((TextView) titles.getChildAt(0)).getText().toString());
		ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
		// 法律法规 has no articles now: its no-content header, like the spacer above it, is no item a tap opens
		ListView empty = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
		// Three adapter rows, none of them enabled, so a tap anywhere on the empty list opens
		// nothing.
		assertEquals(3, empty.getAdapter().getCount());
		for (int i = 0; i < 3; i++) assertFalse(empty.getAdapter().isEnabled(i));

		titles.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		AppRun.settle(tab);
		ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.listview);
		// The first article sits at position 2, below the rows that are not items.
		assertEquals("代表履职知识问答", ((Article) list.getItemAtPosition(2)).getTitle());

		list.performItemClick(null, 2, 0);
		Activity shown = AppRun.settle(tab);
		assertEquals(WebNewsHasCommentActivity.class, shown.getClass());
	}
}
