package com.raltetix.news.hzdeputies.common;

/**
 * App-wide screen size and storage paths, set once by AheadApplication.initPaths.
 */
public class AppConfig {
    public static int screenHeight;
    public static int screenWidth;
    public static int statusBarHeight;
    public static String tmpPath;
    public static String cachePath;
    public static String picPath;
    public static String updatePath;
    public static String downloadPath;
}
