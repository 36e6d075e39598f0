/*
 * Resets the search screen. It empties the input and the result list, hides both the results and
 * the empty view, and shows the history panel again if any history is stored.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {

    final SearchActivity activity;

    ClearSearchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.listView.setVisibility(View.GONE);
        activity.articles.clear();
        activity.emptyLayout.setVisibility(View.GONE);
        activity.refreshHistory();
    }


}
