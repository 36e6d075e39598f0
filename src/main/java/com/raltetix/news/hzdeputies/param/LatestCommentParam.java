/*
 * Holds a latest-comments query: a TypeValue, an id, a page number and size, and a token.
 */
package com.raltetix.news.hzdeputies.param;

/**
 * 类描述：最新评论
 */

public class LatestCommentParam {
    private int TypeValue;      //type=0 新闻评论：新闻ID
    //type=2 出镜：0
    //type=3 发现：发现ID
    private int id;
    /**
     * Page and PageSize start at 0, with no preset page size.
     */
    private int Page;
    private int PageSize;

    private String Token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(int typeValue) {
        TypeValue = typeValue;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
