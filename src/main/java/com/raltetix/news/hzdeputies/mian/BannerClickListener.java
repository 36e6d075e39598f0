/*
 * Opens the top article at the tapped banner position. The position indexes the same list the
 * banner images were built from. The article opens with the fragment's title and column id.
 */
package com.raltetix.news.hzdeputies.mian;

import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.model.Article;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

class BannerClickListener implements OnBannerListener {
    final ArticleListFragment fragment;
    final List articles;

    BannerClickListener(ArticleListFragment fragment, List list) {
        this.fragment = fragment;
        this.articles = list;
    }

    @Override
    public void OnBannerClick(int position) {
        Article article = (Article) articles.get(position);
        // 页面跳转
        new ArticleOpener(article, fragment.getActivity(), fragment.title, fragment.classifyId).open();
    }
}
