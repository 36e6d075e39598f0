/*
 * Loads the font size, theme color and two server URLs from the private "PrefsFile" preferences in
 * the constructor and keeps them as fields. Each setter updates its field and writes the same key
 * back, so memory and disk stay in step. The theme color has no setter, so it keeps the loaded
 * value.
 */
package com.raltetix.news.hzdeputies.b;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

    private String fontSize;
    private String themeColor;
    /**
     * Public and mutable: assigning eventUrl or serviceUrl directly changes only memory, not the
     * stored preference.
     */
    public String eventUrl = "";
    public String serviceUrl = "";
    private Context context;

    public AppSettings(Context context) {
        this.context = context;
        // Defaults apply when a key was never written: font size "1", a red theme color and empty
        // URLs.
        SharedPreferences prefs = context.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        fontSize = prefs.getString("FONT_SIZE", "1");
        themeColor = prefs.getString("ThemeColor", "#f8382a");
        eventUrl = prefs.getString("HZZDomainEventUrl", "");
        serviceUrl = prefs.getString("HZZDomainServiceUrl", "");
    }

    public String getFontZoom() {
        return fontSize;
    }

    public void setFontZoom(String fontSize) {
        this.fontSize = fontSize;

        SharedPreferences prefs = context.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FONT_SIZE", fontSize);
        // commit writes synchronously on the calling thread; its success result is ignored.
        editor.commit();
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getServerUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;

        SharedPreferences prefs = context.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("HZZDomainEventUrl", eventUrl);
        editor.commit();
    }

    public String getFileUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;

        SharedPreferences prefs = context.getSharedPreferences("PrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("HZZDomainServiceUrl", serviceUrl);
        editor.commit();
    }
}
