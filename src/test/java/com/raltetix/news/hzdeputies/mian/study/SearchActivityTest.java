/*
 * Tests the article search screen: marking the keyword in results, refreshing, the saved history
 * grid, the empty-result page and paging with a load-more footer. search() types a keyword, fires
 * the keyboard's search action and waits until SearchActivity reports no search in progress; other
 * tests reuse it. history() flattens the history grid into a "|"-joined string for one-line
 * comparisons. History is saved in shared preferences under "SearchHistory", which the
 * clear-history button empties.
 */
package com.raltetix.news.hzdeputies.mian.study;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.PublishActivityTest;
import com.raltetix.news.hzdeputies.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	public static Activity search(Activity shown, String keyword) throws Exception {
		EditText edit = (EditText) shown.findViewById(R.id.search_news_edit);
		edit.setText(keyword);
		// The search runs on the IME search action, as from the keyboard's search key, not from a
		// button.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRun.settle(shown);
		// settle rests after two quiet seconds; a slow first request may still be running then
		while (((SearchActivity) shown).isSearching()) AppRun.settle(shown);
		return shown;
	}

	static String history(Activity shown) {
		GridView grid = (GridView) shown.findViewById(R.id.search_history_grid);
		StringBuilder cells = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) cells.append(grid.getAdapter().getItem(i)).append('|');
		return cells.toString();
	}

	@Test
	public void searchMarksTheKeywordRefreshesKeepsHistoryAndClears() throws Exception {
		Activity tab = PublishActivityTest.openTab(R.id.main_tabf);
		tab.findViewById(R.id.search_study).performClick();
		Activity shown = AppRun.settle(tab);
		assertEquals(SearchActivity.class, shown.getClass());

		// A keyword of only spaces counts as empty and only shows a toast.
		search(shown, "  ");
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

		search(shown, "代表");
		ListView list = (ListView) shown.findViewById(R.id.listview);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.search_history).getVisibility());
		int rows = list.getAdapter().getCount();
		// Position 1 is the first article row; the tests treat position 0 as a non-article row.
		Article first = (Article) list.getItemAtPosition(1);
		View row = list.getAdapter().getView(1, null, list);
		Spanned title = (Spanned) ((TextView) row.findViewById(R.id.item_title)).getText();
		ForegroundColorSpan mark = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
		// The colored span begins where "代表" first occurs in the title and uses the app color.
		assertEquals(first.getTitle().indexOf("代表"), title.getSpanStart(mark));
		assertEquals(shown.getResources().getColor(R.color.app_color), mark.getForegroundColor());

		String asked = PublishActivityTest.requests(shown, () -> PublishActivityTest.pull(list));
		assertTrue(asked, asked.contains("https://api.example/api/Article/SearchArticle?") && asked.contains("PageIndex=1"));
		// A pull to refresh asks for PageIndex=1 again and replaces the rows rather than adding to
		// them, so the count stays the same.
		assertEquals(rows, list.getAdapter().getCount());

		shown.findViewById(R.id.clear_search).performClick();
		assertEquals("", ((EditText) shown.findViewById(R.id.search_news_edit)).getText().toString());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, shown.findViewById(R.id.search_history).getVisibility());
		assertEquals("代表||", history(shown));

		GridView grid = (GridView) shown.findViewById(R.id.search_history_grid);
		// Tapping a history cell puts its keyword back in the box and searches again, so the
		// result list shows.
		grid.performItemClick(null, 0, 0);
		AppRun.settle(shown);
		assertEquals("代表", ((EditText) shown.findViewById(R.id.search_news_edit)).getText().toString());
		assertEquals(View.VISIBLE, list.getVisibility());

		shown.findViewById(R.id.clear_history).performClick();
		assertEquals(View.GONE, shown.findViewById(R.id.search_history).getVisibility());
		assertEquals("", shown.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE).getString("SearchHistory", null));

		shown.findViewById(R.id.cancel).performClick();
		assertTrue(shown.isFinishing());
	}

	@Test
	public void historyKeepsTheSixNewestFirstWithoutRepeatsAndANoResultSearchShowsTheEmptyPage() throws Exception {
		AppRun.server();
		Activity shown = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// Searched in order 代表, 河, 法, 决定, 专题, 会议, 代表, then "没有这样的文章": newest first without repeats
		// gives eight searches but seven keywords, and keeping six drops the oldest, "河".
		for (String keyword : new String[] {"代表", "河", "法", "决定", "专题", "会议", "代表"}) search(shown, keyword);
		search(shown, "没有这样的文章");
		assertEquals(View.VISIBLE, shown.findViewById(R.id.no_page).getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.listview).getVisibility());

		shown.findViewById(R.id.clear_search).performClick();
		// Clearing the search box shows the history again, so it can be read.
		assertEquals("没有这样的文章|代表|会议|专题|决定|法|", history(shown));
	}

	@Test
	public void moreThanAPageOfResultsEndsWithAFooterThatIsNoItemAndScrollingLoadsTheRest() throws Exception {
		JsonArray articles = AppRun.data("articles");
		List<JsonElement> added = new ArrayList<>();
		for (int i = 1; i <= 17; i++) {
			// Each copy is cloned from the last fixture article, then given its own Id and a "分页"
			// title so only these copies match the search.
			JsonObject a = articles.get(articles.size() - 1).getAsJsonObject().deepCopy();
			a.addProperty("Id", 5000 + i);
			a.addProperty("Title", "分页测试文章" + i);
			// Later numbers get earlier times, 08:58 for copy 1 down to 08:42 for copy 17, so a
			// newest-first order lists them by number.
			a.addProperty("PostDateTime", String.format("2024-06-01T08:%02d:00", 59 - i));
			articles.add(a);
			added.add(a);
		}
		try {
			Activity shown = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "分页");
			ListView list = (ListView) shown.findViewById(R.id.listview);
			// Seventeen rows on the first page, the last of them the footer.
			assertEquals(17, list.getAdapter().getCount());
			// the load-more footer is no item: a tap on it opens nothing
			assertFalse(list.getAdapter().isEnabled(16));
			String asked = PublishActivityTest.requests(shown, () -> PublishActivityTest.scrollToEnd(list));
			assertTrue(asked, asked.contains("SearchArticle?") && asked.contains("PageIndex=2"));
			assertEquals("分页测试文章16", ((Article) list.getItemAtPosition(16)).getTitle());
			// After page 2 loads, copies 16 and 17 sit at positions 16 and 17, where the footer
			// was.
			assertEquals("分页测试文章17", ((Article) list.getItemAtPosition(17)).getTitle());
		} finally {
			// The added copies are removed from the shared fixture even when an assertion fails,
			// so other tests see the original list.
			added.forEach(articles::remove);
		}
	}
}
