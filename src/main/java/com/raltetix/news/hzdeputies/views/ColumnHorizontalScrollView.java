/*
 * Shows or hides the edge shades of the scrolling column-tab strip to match how far it has
 * scrolled. setParam stores the tab row and the two shade views, and then each layout pass and
 * each scroll change recompute both shades from the scroll offset. Until setParam has been called,
 * nothing happens.
 */
package com.raltetix.news.hzdeputies.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The scrolling row of column tabs. A shade shows on each edge that has more tabs beyond it.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private LinearLayout tabs;
    private ImageView shadeLeft;
    private ImageView shadeRight;

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParam(Activity activity, int screenWidth, LinearLayout tabs, ImageView shadeLeft,
                         ImageView shadeRight, LinearLayout moreColumns, RelativeLayout columnLayout) {
        this.tabs = tabs;
        this.shadeLeft = shadeLeft;
        this.shadeRight = shadeRight;
        updateShades(getScrollX());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades(l);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShades(getScrollX());
    }

    /**
     * Layout can run before setParam, so a null tab row means there is nothing to update yet.
     */
    private void updateShades(int scrollX) {
        if (tabs == null) return;
        shadeLeft.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        // The right shade stays while tabs remain beyond the right edge: with tabs 1000 wide and
        // the view 400 wide, it shows at scrollX 500 (900 < 1000) and hides at 600.
        shadeRight.setVisibility(scrollX + getWidth() < tabs.getWidth() ? View.VISIBLE : View.GONE);
    }
}
