/*
 * Holds grouping and paging values for a list query: a group index string, two int group indices,
 * a page number and a page size. Unlike most classes here, its fields use lower-case names.
 */
package com.raltetix.news.hzdeputies.param;

public class DeputiesParam {
    /**
     * Preset to the string "8333", which getNewspaperGroupIdx returns until the setter replaces
     * it.
     */
    private String newspaperGroupIdx = "8333";
    private int groupIdx;
    private int sgroupIdx;
    private int page;
    /**
     * Defaults to 15 rows per page, while page itself starts at 0.
     */
    private int pageSize = 15;

    public String getNewspaperGroupIdx() {
        return newspaperGroupIdx;
    }

    public void setNewspaperGroupIdx(String newspaperGroupIdx) {
        this.newspaperGroupIdx = newspaperGroupIdx;
    }

    public int getGroupIdx() {
        return groupIdx;
    }

    public void setGroupIdx(int groupIdx) {
        this.groupIdx = groupIdx;
    }

    public int getSgroupIdx() {
        return sgroupIdx;
    }

    public void setSgroupIdx(int sgroupIdx) {
        this.sgroupIdx = sgroupIdx;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
