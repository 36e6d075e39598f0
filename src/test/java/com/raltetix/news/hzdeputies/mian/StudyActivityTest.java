package com.raltetix.news.hzdeputies.mian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
		Activity tab = PublishActivityTest.openTab(R.id.main_tabf);
		assertEquals(StudyActivity.class, tab.getClass());
		tab.findViewById(R.id.search_study).performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		ViewGroup titles = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tablayout)).getChildAt(0);
		assertEquals("法律法规", ((TextView) titles.getChildAt(0)).getText().toString());
		titles.getChildAt(1).performClick();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
		assertEquals(1, pager.getCurrentItem());
		AppRun.settle(tab);
		ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.listview);
		assertEquals("代表履职知识问答", ((Article) list.getItemAtPosition(2)).getTitle());

		list.performItemClick(null, 2, 0);
		Activity shown = AppRun.settle(tab);
		assertEquals(WebNewsHasCommentActivity.class, shown.getClass());
	}
}
