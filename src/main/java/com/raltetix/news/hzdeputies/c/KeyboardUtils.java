/*
 * Shows or hides the soft keyboard through InputMethodManager.
 */
package com.raltetix.news.hzdeputies.c;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘操作工具类
 */
public class KeyboardUtils {


    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // toggleSoftInput flips the keyboard's visibility rather than only showing it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is ignored; the window token comes from whichever view is given, and flag 0
        // hides it unconditionally.
        if (view != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
