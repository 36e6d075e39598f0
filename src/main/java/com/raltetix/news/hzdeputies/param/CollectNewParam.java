/*
 * Holds a token, an int type value and paging values (page number and page size). The ints start
 * at 0 and the token starts at null.
 */
package com.raltetix.news.hzdeputies.param;

public class CollectNewParam {
    private String Token;
    private int TypeValue;
    /**
     * No range check is made, so a Page or PageSize of 0 or a negative value is kept unchanged.
     */
    private int Page;
    private int PageSize;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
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
}
