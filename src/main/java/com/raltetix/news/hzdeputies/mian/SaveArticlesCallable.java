/*
 * Writes one server response into the local article table, inside the transaction that
 * handleResult opens. Each regular and top article gets the fragment's column id, and top articles
 * are also flagged as top. An article is inserted only when isExistsId finds no row with that id
 * in the column for its group, so an article repeated on an overlapping page is stored once.
 */
package com.raltetix.news.hzdeputies.mian;

import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.GetArticleListResult;

import java.sql.SQLException;
import java.util.concurrent.Callable;

class SaveArticlesCallable implements Callable<Void> {


    final ArticleListFragment.ArticleLoadTask loadTask;
    final GetArticleListResult result;

    SaveArticlesCallable(ArticleListFragment.ArticleLoadTask loadTask, GetArticleListResult result) {
        this.loadTask = loadTask;
        this.result = result;
    }

    @Override
    public Void call() throws SQLException {
        return saveArticles();
    }

    public Void saveArticles() throws SQLException {
        // Regular articles are saved first, then top articles; each group is checked against its
        // own flag.
        for (Article article : result.getArticleList()) {
            article.setClassifyId(loadTask.fragment.classifyId);
            if (!loadTask.fragment.articleDao.isExistsId(article.getId(), loadTask.fragment.classifyId, false)) {
                loadTask.fragment.articleDao.create(article);
            }
        }
        for (Article article : result.getTopArticle()) {
            article.setClassifyId(loadTask.fragment.classifyId);
            article.setIsTopStories(1);
            //如果不存在此Id则插入数据到数据库
            if (!loadTask.fragment.articleDao.isExistsId(article.getId(), loadTask.fragment.classifyId, true)) {
                loadTask.fragment.articleDao.create(article);

            }
        }
        return null;
    }
}
