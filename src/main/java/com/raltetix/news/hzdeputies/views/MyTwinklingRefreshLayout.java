package com.raltetix.news.hzdeputies.views;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The app's pull-to-refresh layout, as used in layouts.
 */
public class MyTwinklingRefreshLayout extends TwinklingRefreshLayout {
    public MyTwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
