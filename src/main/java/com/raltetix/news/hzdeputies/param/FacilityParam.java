/*
 * Holds device and user details: a user id, a key type and key, a device token, a phone number,
 * platform and model names, an OS version, GPS text, screen size text and a group index. All
 * fields are strings, so values such as the key type are stored as text and nothing is parsed
 * here. The group index starts as "8333", and every other field starts null.
 */
package com.raltetix.news.hzdeputies.param;

public class FacilityParam {
    private String Uid;
    /**
     * Stored as a String, so the key type is set as text such as "3" rather than the int 3.
     * Nothing checks it against the listed values.
     */
    private String KeyType; //Android=3 IOS=4 网页=2
    /**
     * Key and DeviceToken are separate fields with separate accessors, so setting one does not
     * fill the other.
     */
    private String Key; //DeviceToken

    private String DeviceToken;
    private String telNumber;
    /**
     * The accessors keep the lower-case p, as getMobileplat and setMobileplat.
     */
    private String Mobileplat;
    private String MobileType;
    private String osVer;
    /**
     * GPS is held as one string, with no split into latitude and longitude and no format check.
     */
    private String GPS;
    private String ScreenPoint;
    private String NewspaperGroupIdx = "8333";

    public String getKeyType() {
        return KeyType;
    }

    public void setKeyType(String keyType) {
        KeyType = keyType;
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getMobileplat() {
        return Mobileplat;
    }

    public void setMobileplat(String mobileplat) {
        Mobileplat = mobileplat;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public String getGPS() {
        return GPS;
    }

    public void setGPS(String GPS) {
        this.GPS = GPS;
    }

    public String getScreenPoint() {
        return ScreenPoint;
    }

    public void setScreenPoint(String screenPoint) {
        ScreenPoint = screenPoint;
    }

    public String getNewspaperGroupIdx() {
        return NewspaperGroupIdx;
    }

    public void setNewspaperGroupIdx(String newspaperGroupIdx) {
        NewspaperGroupIdx = newspaperGroupIdx;
    }

    public String getMobileType() {
        return MobileType;
    }

    public void setMobileType(String mobileType) {
        MobileType = mobileType;
    }
}
