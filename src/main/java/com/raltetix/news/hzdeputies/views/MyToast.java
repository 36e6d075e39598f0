package com.raltetix.news.hzdeputies.views;

import android.content.Context;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;

/**
 * The toast shown when a screen finds no network.
 */
public class MyToast {
    public static Toast makeToast(Context context) {
        return Toast.makeText(context, R.string.err_network, Toast.LENGTH_SHORT);
    }
}
