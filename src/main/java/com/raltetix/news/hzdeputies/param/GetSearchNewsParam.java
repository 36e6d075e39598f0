/*
 * Holds a news search query: a group index, keyword text, a token, a page index and a page size.
 * The only constructor takes all five, so there is no no-argument constructor, and the setters
 * change values afterwards.
 */
package com.raltetix.news.hzdeputies.param;

public class GetSearchNewsParam {

    /**
     * Unlike most group index fields in this package, this one has no preset value and comes only
     * from the constructor.
     */
    private String NewsPaperGroupIdx;
    private String keywords;
    private String Token;
    private int PageIndex;
    private int PageSize;

    /**
     * Parameters are assigned in order with no checks, so null keywords or a zero or negative page
     * size are kept as given.
     */
    public GetSearchNewsParam(String newsPaperGroupIdx, String keywords, String token, int pageIndex, int pageSize) {
        NewsPaperGroupIdx = newsPaperGroupIdx;
        this.keywords = keywords;
        Token = token;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }

    public String getNewsPaperGroupIdx() {
        return NewsPaperGroupIdx;
    }

    public void setNewsPaperGroupIdx(String newsPaperGroupIdx) {
        NewsPaperGroupIdx = newsPaperGroupIdx;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
