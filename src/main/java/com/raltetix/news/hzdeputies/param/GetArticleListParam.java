/*
 * Holds article list query values: a column type id, a list type, a newspaper index string preset
 * to "8333", a column index preset to -1, a page number and size, and an IsFound flag.
 */
package com.raltetix.news.hzdeputies.param;

/**
 * 功能：文章列表请求参数
 */

public class GetArticleListParam {
    private long ClassifyType;// 栏目id,必填
    private int Type;//0获取被评论过的新闻列表,
    private String NewspaperIdx = "8333";//报纸id
    /**
     * Starts at -1, not 0, so getClassifyIdx returns -1 when the setter is never called.
     */
    private long ClassifyIdx = -1;//栏目Idx,可以不传,
    /**
     * PageIndex and PageSize both start at 0. Unlike JobParam and DeputiesParam, which preset 15,
     * there is no default page size here, so PageSize stays 0 unless it is set.
     */
    private int PageIndex;// 页码，必填
    private int PageSize; // 大小，必填
    /**
     * Starts at 0 and accepts any int.
     */
    private int IsFound;

    public int getIsFound() {
        return IsFound;
    }

    public void setIsFound(int isFound) {
        IsFound = isFound;
    }

    public long getClassifyType() {
        return ClassifyType;
    }

    public void setClassifyType(long classifyType) {
        ClassifyType = classifyType;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getNewspaperIdx() {
        return NewspaperIdx;
    }

    public void setNewspaperIdx(String newspaperIdx) {
        NewspaperIdx = newspaperIdx;
    }

    public long getClassifyIdx() {
        return ClassifyIdx;
    }

    public void setClassifyIdx(long classifyIdx) {
        ClassifyIdx = classifyIdx;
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
