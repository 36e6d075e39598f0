// Stand-in for ImmersionBar (com.gyf.barlibrary; not served by Maven Central here): lays the
// window out under a coloured status bar and sizes the given spacer view to the status bar's
// height in the same colour.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private final View root;
    private View spacer;
    private int color;
    private boolean darkFont;
    private float alpha;

    private ImmersionBar(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow().getDecorView());
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment.getView());
    }

    public ImmersionBar statusBarView(int viewId) {
        spacer = root.findViewById(viewId);
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        color = activity.getResources().getColor(colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** Where the system cannot draw dark icons (before API 23), the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        // Unlike ImmersionBar, which also sets dark icons through MIUI's and Flyme's own flags
        // below API 23, this stub only darkens the bar there.
        alpha = isDarkFont && Build.VERSION.SDK_INT < 23 ? statusAlpha : 0f;
        return this;
    }

    public ImmersionBar reset() {
        spacer = null;
        color = Color.TRANSPARENT;
        darkFont = false;
        alpha = 0f;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        int a = Math.round(alpha * 255);
        int shown = Color.argb(Math.max(Color.alpha(color), a), Color.red(color) * (255 - a) / 255,
                Color.green(color) * (255 - a) / 255, Color.blue(color) * (255 - a) / 255);
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkFont && Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(shown);
        } else {
            // Before API 21 this stub only makes the status bar translucent and colours nothing
            // but the spacer, whereas ImmersionBar adds a coloured view behind the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (spacer != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.LayoutParams params = spacer.getLayoutParams();
            params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            spacer.setLayoutParams(params);
            spacer.setBackgroundColor(shown);
        }
    }
}
