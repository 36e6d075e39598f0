/*
 * Plain holder for a new and an old password string, each with its own getter and setter. Nothing
 * checks that the two differ or that either is non-empty.
 */
package com.raltetix.news.hzdeputies.param;

public class ChangePasswordParam {
    private String NewPwd;
    private String OldPwd;

    public String getNewPwd() {
        return NewPwd;
    }

    public void setNewPwd(String newPwd) {
        NewPwd = newPwd;
    }

    public String getOldPwd() {
        return OldPwd;
    }

    public void setOldPwd(String oldPwd) {
        OldPwd = oldPwd;
    }
}
