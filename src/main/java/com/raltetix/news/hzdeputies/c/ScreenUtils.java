/*
 * Caches screen width and height in static fields on first use and reads the status-bar height
 * through reflection.
 */
package com.raltetix.news.hzdeputies.c;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

/**
 * 屏幕宽高获取工具类
 */
public class ScreenUtils {

    /**
     * Zero means not yet measured; both are filled together and kept for the process, so a later
     * rotation doesn't refresh them.
     */
    private static int screenWidth;
    private static int screenHeight;

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity context) {
        // An Activity is needed for its WindowManager only on the first measuring call.
        if (screenWidth == 0) {
            initScreenSize(context);
        }
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Activity context) {
        if (screenHeight == 0) {
            initScreenSize(context);
        }
        return screenHeight;
    }

    private static void initScreenSize(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        // -1 stays as the result when any reflective step fails.
        int x = 0, statusBarHeight = -1;
        // Reads the status_bar_height resource id from the platform's internal R$dimen class, then
        // converts that dimension to pixels with this context's resources.
        try {
            //获取Class
            c = Class.forName("com.android.internal.R$dimen");
            //获取Object
            obj = c.newInstance();
            //获取状态栏高度的字段：status_bar_height
            field = c.getField("status_bar_height");
            //获取状态栏高度
            x = Integer.parseInt(field.get(obj).toString());
            //获取状态栏尺寸
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;

    }

}
