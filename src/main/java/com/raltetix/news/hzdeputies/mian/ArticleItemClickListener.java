/*
 * Handles a tap on an article row. The tapped article is marked read, and the change is written
 * through the fragment's DAO. The article is then opened with the fragment's title and column id.
 * Last, the adapter is told to redraw.
 */
package com.raltetix.news.hzdeputies.mian;

import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.model.Article;

import java.sql.SQLException;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleListFragment fragment;

    ArticleItemClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 点击内容
        Article article = (Article) parent.getItemAtPosition(position);
        // getItemAtPosition can give null, for example for a header row added without data, so
        // such taps do nothing.
        if (article != null) {
            article.setIsReaded(1);
            // A failed update is only printed, and the article still opens.
            try {
                //更新是否已读变量，更新数据库生效
                fragment.articleDao.update(article);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // 打开文章
            new ArticleOpener(article, fragment.getActivity(), fragment.title, fragment.classifyId).open();
            // 变更后刷新列表
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
