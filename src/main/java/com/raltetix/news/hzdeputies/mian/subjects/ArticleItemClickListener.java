/*
 * Marks a tapped article as read, opens it in the fragment's activity, then redraws the fragment's
 * list so the read state shows.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.model.Article;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleListFragment fragment;
    ArticleItemClickListener(ArticleListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows such as the top spacer carry no article and give null, which the check
        // skips.
        Article article = (Article) parent.getItemAtPosition(position);
        if(article != null){
            article.setIsReaded(1);
            new ArticleOpener(article, fragment.getActivity(), "", 0L).open();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
