/*
 * Holds three strings, ID, Token and Uid, each set and read through its own plain accessors.
 */
package com.raltetix.news.hzdeputies.param;

public class GetUserInfoParam {
    /**
     * ID and Uid are separate fields, so setting one does not change the other.
     */
    private String ID;// 1234//用户ID,
    private String Token;//tokenId,
    private String Uid;// 1234用户ID

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
