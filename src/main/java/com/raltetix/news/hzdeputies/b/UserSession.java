/*
 * Holds one process-wide UserAccount and AppSettings, both built in init; until init runs with a
 * Context, getInstance and getSettings return null, and calling init again replaces both.
 */
package com.raltetix.news.hzdeputies.b;

import android.content.Context;

public class UserSession {

    private static UserAccount userAccount;
    private static AppSettings appSettings;


    public static void init(Context context) {
        userAccount = new UserAccount(context);
        appSettings = new AppSettings(context);
    }

    public static UserAccount getInstance() {
        return userAccount;
    }

    public static AppSettings getSettings() {
        return appSettings;
    }

}
