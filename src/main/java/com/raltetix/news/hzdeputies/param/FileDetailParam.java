/*
 * Holds an int fid, a group id string preset to "8333" and a token. fid starts at 0 and the token
 * at null until set.
 */
package com.raltetix.news.hzdeputies.param;

public class FileDetailParam {
    private int fid;
    private String NewspaperGroupId = "8333";
    private String Token;

    public String getNewspaperGroupId() {
        return NewspaperGroupId;
    }

    public void setNewspaperGroupId(String newspaperGroupId) {
        NewspaperGroupId = newspaperGroupId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
