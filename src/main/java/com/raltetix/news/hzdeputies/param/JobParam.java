/*
 * Holds paging values for a list query keyed by SuperSubjectId, with a newspaper index preset to
 * "8333" and a page size preset to 15.
 */
package com.raltetix.news.hzdeputies.param;

/**
 * 功能：履职请求参数
 */

public class JobParam {
    /**
     * These fields are package-private, not private, so code in the same package can read and
     * write them directly without the accessors.
     */
    String NewspaperIdx = "8333";
    long SuperSubjectId;    //25视频稿件标识符,必需
    int PageIndex;
    int PageSize = 15;

    public String getNewspaperIdx() {
        return NewspaperIdx;
    }

    public void setNewspaperIdx(String newspaperIdx) {
        NewspaperIdx = newspaperIdx;
    }

    public long getSuperSubjectId() {
        return SuperSubjectId;
    }

    public void setSuperSubjectId(long superSubjectId) {
        SuperSubjectId = superSubjectId;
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
