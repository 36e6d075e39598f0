package com.raltetix.news.hzdeputies.mian;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Pager side of the tab/pager sync: selecting a tab moves the pager to that index, and reselecting
 * does nothing.
 */
class DeputiesTabListener implements OnTabSelectListener {
    final DeputiesActivity activity;

    DeputiesTabListener(DeputiesActivity deputiesActivity) {
        activity = deputiesActivity;
    }

    public void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    public void onTabReselect(int position) {

    }
}
