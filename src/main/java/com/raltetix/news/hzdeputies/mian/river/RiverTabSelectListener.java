/*
 * Moves RiverActivity's pager to the tab the user selects. Reselecting the current tab does
 * nothing.
 */
package com.raltetix.news.hzdeputies.mian.river;

import com.flyco.tablayout.listener.OnTabSelectListener;

class RiverTabSelectListener implements OnTabSelectListener {
    final RiverActivity activity;
    RiverTabSelectListener(RiverActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onTabSelect(int position) {
           activity.viewPager.setCurrentItem(position);

    }

    @Override
    public void onTabReselect(int position) {

    }
}
