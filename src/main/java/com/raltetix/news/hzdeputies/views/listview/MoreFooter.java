package com.raltetix.news.hzdeputies.views.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obdedex.lib.ResourceIds;

/**
 * The load-more footer of a list (the xlistview_footer layout): a hint, or a progress bar while
 * the next page loads.
 */
public class MoreFooter extends LinearLayout {
    private final View progress;
    private final View hint;

    public MoreFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.xlistview_footer, this);
        progress = findViewById(ResourceIds.ViewIds.xlistview_footer_progressbar);
        hint = findViewById(ResourceIds.ViewIds.xlistview_footer_hint_textview);
    }

    /** Shows the hint. */
    public void reset() {
        progress.setVisibility(View.INVISIBLE);
        hint.setVisibility(View.VISIBLE);
    }

    /** Shows the progress bar. */
    public void loading() {
        progress.setVisibility(View.VISIBLE);
        hint.setVisibility(View.INVISIBLE);
    }
}
