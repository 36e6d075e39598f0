/*
 * Keeps the user's identity and session token in the private "PrefsFile" preferences and mirrors
 * them in fields. The constructor loads them, save writes and caches a new set, and clear removes
 * them and resets the fields. Getters read only the fields, so a save made through another
 * instance is seen here only by building a new one.
 */
package com.raltetix.news.hzdeputies.b;

import android.content.Context;
import android.content.SharedPreferences;

public class UserAccount {

    private String departName;
    /**
     * -1 marks no user: getUserId returns it until a save, and again after clear.
     */
    private long userCode = -1;
    private String userName;
    private String realName;
    private String sessionToken = "";
    private String tel;
    private Context context;

    public UserAccount(Context context) {
        this.context = context;

        SharedPreferences prefs = context.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        // The defaults here match what clear writes to the fields, so an instance built after
        // clear reads the same empty state.
        userCode = prefs.getLong("PREF_KEY_USERCODE", -1);
        userName = prefs.getString("PREF_KEY_USERNAME", "");
        realName = prefs.getString("PREF_KEY_REALNAME", "");
        sessionToken = prefs.getString("PREFS_KEY_SESSION", "");
        tel = prefs.getString("PREFS_KEY_TEL", "");
        departName = prefs.getString("PREF_KEY_USERDEPARTNAME", "");
    }

    public void save(String userName, String realName, long usercode, String session, String tel, String department){
        SharedPreferences prefs = context.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("PREF_KEY_USERCODE", usercode);
        editor.putString("PREF_KEY_USERNAME", userName);
        editor.putString("PREF_KEY_REALNAME", realName);
        editor.putString("PREFS_KEY_SESSION", session);
        editor.putString("PREFS_KEY_TEL", tel);
        editor.putString("PREF_KEY_USERDEPARTNAME", department);
        // commit writes before returning, blocking the calling thread, and the fields below are
        // set whatever it returns.
        editor.commit();

        this.userName = userName;

        this.userCode = usercode;
        this.realName = realName;
        this.sessionToken = session;
        this.tel = tel;
        this.departName = department;
    }

    /**
     * Removes exactly the six keys that save writes, then resets each field to the constructor's
     * default.
     */
    public void clear(){
        SharedPreferences prefs = context.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("PREF_KEY_USERCODE");
        editor.remove("PREF_KEY_USERNAME");
        editor.remove("PREF_KEY_REALNAME");
        editor.remove("PREF_KEY_USERDEPARTNAME");
        editor.remove("PREFS_KEY_SESSION");
        editor.remove("PREFS_KEY_TEL");
        editor.commit();

        this.realName = "";
        this.userName = "";
        this.departName = "";
        this.userCode = -1;
        this.sessionToken = "";
        this.tel = "";
    }

    public long getUserId() {
        return userCode;
    }

    public String getToken() {
        return sessionToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhoneNum() {
        return tel;
    }

    public String getDepartName() {
        return departName;
    }
}
