/*
 * Holds the values of a password-recovery flow: a contact way, a user id, a code, a phone number,
 * a check code and a new password. All are strings that start null. uid and contactway each have
 * two accessor pairs that differ only in letter case.
 */
package com.raltetix.news.hzdeputies.param;

public class FindPasswordJsonParam {
    private String contactway;
    private String uid;
    /**
     * Code and CheckCode are separate fields, so setting one leaves the other unchanged.
     */
    private String Code;



    private String Phone;
    private String CheckCode;
    private String NewPwd;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * getuid/setuid and getUid/setUid read and write the same uid field, so a value set through
     * either pair is seen through both.
     */
    public String getuid() {
        return uid;
    }

    public void setuid(String uid) {
        this.uid = uid;
    }

    /**
     * As with uid, both contactway accessor pairs share one field, so setcontactway and
     * setContactway overwrite each other.
     */
    public String getcontactway() {
        return contactway;
    }

    public void setcontactway(String contactway) {
        this.contactway = contactway;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContactway() {
        return contactway;
    }

    public void setContactway(String contactway) {
        this.contactway = contactway;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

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
