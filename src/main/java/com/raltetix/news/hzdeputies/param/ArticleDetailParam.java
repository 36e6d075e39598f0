/*
 * Holds a long group index, a token string and an int id. All three are set together by the only
 * constructor, and each can be changed afterwards through its setter.
 */
package com.raltetix.news.hzdeputies.param;

/**
 * 功能：文章识别号
 */

public class ArticleDetailParam {

    /**
     * Kept as a long here, while most other param classes in this package keep the group index as
     * a String. There is no no-argument constructor.
     */
    private long NewsPaperGroupIdx;
    private String Token;
    private int Id;

    public ArticleDetailParam(long newsPaperGroupIdx, String token, int id) {
        NewsPaperGroupIdx = newsPaperGroupIdx;
        Token = token;
        Id = id;
    }

    public long getNewsPaperGroupIdx() {
        return NewsPaperGroupIdx;
    }

    public void setNewsPaperGroupIdx(long newsPaperGroupIdx) {
        NewsPaperGroupIdx = newsPaperGroupIdx;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
