/*
 * Holds the fields of a paged meeting-file query: a token, a group id, a page index and size, and
 * a title. Each field has a plain getter and setter.
 */
package com.raltetix.news.hzdeputies.param;

public class MeetingFilesParam {
    private String Token;
    /**
     * NewspaperGroupId, PageIndex and PageSize are package-private, so classes in this package can
     * read or change them without the setters. They start as "8333", 0 and 15.
     */
    String NewspaperGroupId = "8333";
    int PageIndex;
    int PageSize = 15;
    private String Title;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getNewspaperGroupId() {
        return NewspaperGroupId;
    }

    public void setNewspaperGroupId(String newspaperGroupId) {
        NewspaperGroupId = newspaperGroupId;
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
