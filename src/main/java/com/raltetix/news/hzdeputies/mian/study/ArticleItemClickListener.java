/*
 * Handles a tap on a search result by handing the tapped Article to ArticleOpener with an empty
 * column name and a zero column id, which opens it.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.model.Article;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    ArticleItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The items come from SearchActivity's ArticleAdapter, which returns Article objects.
        Article article = (Article) adapterView.getItemAtPosition(i);
        new ArticleOpener(article, activity, "", 0L).open();
    }


}
