/*
 * Clears the stored search history by writing an empty string under SearchHistory in the
 * activity's preferences, then hides the history panel.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.content.SharedPreferences;
import android.view.View;

class ClearHistoryListener implements View.OnClickListener {

    final SearchActivity activity;

    ClearHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("SearchHistory", "");
        // commit writes synchronously, so the cleared value is stored before the panel hides.
        editor.commit();
        activity.historyLayout.setVisibility(View.GONE);
    }


}
