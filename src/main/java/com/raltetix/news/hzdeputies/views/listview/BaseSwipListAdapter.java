package com.raltetix.news.hzdeputies.views.listview;

import android.widget.BaseAdapter;

/**
 * An adapter for a SwipeMenuListView that can keep some rows from swiping.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
