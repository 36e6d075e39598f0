/*
 * Holds login values: a user id, a password, a device key and a group id. All are strings that
 * start null.
 */
package com.raltetix.news.hzdeputies.param;

public class LoginJsonParam {
    private String Uid;
    private String Pwd;
    private String DeviceKey;
    /**
     * Unlike several other param classes, this group id has no preset value, so it stays null
     * unless setNewsPaperGroupId is called.
     */
    private String NewsPaperGroupId;

    public String getNewsPaperGroupId() {
        return NewsPaperGroupId;
    }

    public void setNewsPaperGroupId(String newsPaperGroupId) {
        NewsPaperGroupId = newsPaperGroupId;
    }

    public String getDeviceKey() {
        return DeviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        DeviceKey = deviceKey;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }
}
