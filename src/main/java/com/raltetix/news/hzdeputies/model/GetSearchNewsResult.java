package com.raltetix.news.hzdeputies.model;

import java.util.List;

/**
 * One page of search hits and the total number of hits.
 */
public class GetSearchNewsResult {
    private int TotalCount;
    private List<Article> ArticleList;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<Article> getArticleList() {
        return ArticleList;
    }
}
