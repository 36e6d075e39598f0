/*
 * Holds a check code and a new password as strings. Each starts null, changes only through its own
 * setter and is never checked.
 */
package com.raltetix.news.hzdeputies.param;

public class FindPasswordChangepdParam {
    private String CheckCode;
    private String NewPwd;

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public String getNewPwd() {
        return NewPwd;
    }

    public void setNewPwd(String newPwd) {
        NewPwd = newPwd;
    }
}
