/*
 * Holds a feedback submission: a token, a group id defaulting to "8333", an int Fid, an int Type
 * and detail text. Each has a plain getter and setter.
 */
package com.raltetix.news.hzdeputies.param;

public class FeedbackParam {
    private String Token;
    private String NewspaperGroupId = "8333";
    /**
     * Fid and Type start at 0 and accept any int, since nothing here limits their range.
     */
    private int Fid;
    private int Type;
    private String Detail;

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
        return Fid;
    }

    public void setFid(int fid) {
        Fid = fid;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }
}
