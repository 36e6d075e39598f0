package com.raltetix.news.hzdeputies.b;

import android.content.Context;

public class UserSession {

    private static UserSession2 userSession;
    private static AppSettings appSettings;


    public static void init(Context context) {
        userSession = new UserSession2(context);
        appSettings = new AppSettings(context);
    }

    public static UserSession2 getInstance() {
        return userSession;
    }

    public static AppSettings getSettings() {
        return appSettings;
    }

}
