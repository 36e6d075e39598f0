/*
 * Pull-to-refresh listener for the duties list that calls loadDuties(true) on MyDutiesActivity.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class MyDutiesLoadListener implements OnRefreshHeaderListener {

    final MyDutiesActivity activity;

    MyDutiesLoadListener(MyDutiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean... manual) {
        // Every case reaches loadDuties(true): no arguments, a null array, true or false.
        if (manual == null || manual.length == 0 || manual[0]) {
            activity.loadDuties(true);
        } else {
            activity.loadDuties(true);
        }
    }
}
