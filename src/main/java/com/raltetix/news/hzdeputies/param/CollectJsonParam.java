/*
 * Plain holder for five values: a long TypeValue, plus a type index, user index, token and device
 * key as strings. Each field starts at Java's default of 0 or null and changes only through its
 * setter.
 */
package com.raltetix.news.hzdeputies.param;

public class CollectJsonParam {
    /**
     * TypeValue is a long while TypeIndex is a String, so a caller holding the index as a number
     * must convert it to text before setting it.
     */
    private long TypeValue;
    private String TypeIndex;
    private String UserIdx;
    private String Token;
    private String DeviceKey;

    public long getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(long typeValue) {
        TypeValue = typeValue;
    }

    public String getTypeIndex() {
        return TypeIndex;
    }

    public void setTypeIndex(String typeIndex) {
        TypeIndex = typeIndex;
    }

    public String getUserIdx() {
        return UserIdx;
    }

    public void setUserIdx(String userIdx) {
        UserIdx = userIdx;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getDeviceKey() {
        return DeviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        DeviceKey = deviceKey;
    }
}
