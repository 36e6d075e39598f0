/*
 * Connects the platform grid's pull gestures to MyPlatformActivity: pulling down reloads page 1
 * and pulling up fetches the next page.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class PlatformRefreshListener extends RefreshListenerAdapter {

    final MyPlatformActivity activity;

    PlatformRefreshListener(MyPlatformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        activity.loadPlatforms(true);
        // The indicator closes right after the load task starts rather than when its result
        // arrives, so it never waits on the network.
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        activity.loadPlatforms(false);
        refreshLayout.finishLoadmore();
    }
}
