/*
 * Moves the pager to match a tapped tab; reselecting the current tab does nothing.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
    final MainZTActivity activity;

    TabSelectListener(MainZTActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        // Tab positions map one to one onto pager positions.
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
