/*
 * Opens the detail screen for a tapped row of the fragment's article list. It passes the Article
 * as a serializable extra, together with an empty column name and a zero column id.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.model.Article;

class ArticleClickListener implements AdapterView.OnItemClickListener {

    final ArticleListFragment fragment;

    ArticleClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position goes through the list's adapter, so this receives the Article that
        // ArticleListAdapter holds for that row.
        Article article = (Article) adapterView.getItemAtPosition(i);
        Intent intent = new Intent();
        intent.setClass(fragment.activity, WebNewsHasCommentActivity.class);
        intent.putExtra("INTENT_COLUMN_NAME", "");
        intent.putExtra("INTENT_COLUMN_ID", 0L);
        Bundle bundle = new Bundle();
        // Article must be Serializable for putSerializable. It travels in a Bundle under
        // NEWS_DATA_LIST, which putExtras merges into the intent.
        bundle.putSerializable("NEWS_DATA_LIST", article);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

}
