/*
 * Reruns a search for a tapped history keyword from the first page and copies the keyword into the
 * input box.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.view.View;
import android.widget.AdapterView;

import java.net.URL;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String keyword = (String)adapterView.getItemAtPosition(i);
        // HistoryAdapter pads an odd number of keywords with an empty entry, and tapping that cell
        // does nothing.
        if(keyword == null || keyword.length() == 0)
        {
            return;
        }
        activity.keyword = keyword;
        activity.articles.clear();
        // 0 becomes 1 in SearchTask.onPreExecute, so page 1 is requested. The silent flag keeps
        // the footer out of its loading state.
        activity.pageIndex = 0;
        activity.searchTask = activity.new SearchTask(keyword, true);
        activity.searchTask.execute(new URL[]{});
        activity.searchEdit.setText(keyword);
        activity.historyLayout.setVisibility(View.GONE);
    }


}
