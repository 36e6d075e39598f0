package com.raltetix.news.hzdeputies.param;

/**
 * Paged duty list query: one deputy's by userIdx, or the logged-in user's by token.
 */
public class MyDutiesParam {
    private int page;
    private int userIdx;
    private String token;

    public void setPage(int page) {
        this.page = page;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
