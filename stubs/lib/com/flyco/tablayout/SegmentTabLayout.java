// Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout; not served by Maven Central
// here): a rounded row of segments from setTabData; the current one is filled. A tap on another
// segment selects it and tells the OnTabSelectListener; a tap on the current one reselects it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {
    private static final int COLOR = Color.parseColor("#222831");
    private OnTabSelectListener listener;
    private int current;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(segment(Color.TRANSPARENT));
    }

    private GradientDrawable segment(int fill) {
        GradientDrawable drawable = new GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        drawable.setColor(fill);
        drawable.setStroke((int) density, COLOR);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }

    public void setTabData(String[] titles) {
        // An empty array just leaves no segments here, whereas FlycoTabLayout throws
        // IllegalStateException.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            // With no listener set, a tap throws NullPointerException here; FlycoTabLayout checks
            // for null and skips the call.
            tab.setOnClickListener(v -> {
                if (position != current) {
                    setCurrentTab(position);
                    listener.onTabSelect(position);
                } else {
                    listener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(current);
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? Color.WHITE : COLOR);
            tab.setBackground(i == position ? segment(COLOR) : null);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
