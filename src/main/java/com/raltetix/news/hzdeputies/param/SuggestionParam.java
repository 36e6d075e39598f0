package com.raltetix.news.hzdeputies.param;

/**
 * Paged suggestion list query; type and status are -1 when no filter is picked.
 */
public class SuggestionParam {
    private String newspaperGroupIdx = "8333";
    private int page;
    private int type;
    private int status;

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
