package com.raltetix.news.hzdeputies.param;

/**
 * Paged event list query for the user with this phone number.
 */
public class FollowEventParam {
    private int pageNo;
    private int pageSize;
    private String phoneNum;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
