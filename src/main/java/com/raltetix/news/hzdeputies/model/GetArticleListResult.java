/*
 * Holds two article lists from one response, TopArticle and ArticleList. Each is null until set
 * and kept by reference, and nothing merges or deduplicates them.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

public class GetArticleListResult {
    private List<Article> TopArticle;
    private List<Article> ArticleList ;

    public List<Article> getTopArticle() {
        return TopArticle;
    }

    public List<Article> getArticleList() {
        return ArticleList;
    }

    public void setArticleList(List<Article> articleList) {
        ArticleList = articleList;
    }

    public void setTopArticle(List<Article> topArticle) {
        TopArticle = topArticle;
    }
}
