// Stand-in for TwinklingRefreshLayout's listener (com.lcodecore.tkrefreshlayout; not served by
// Maven Central here): told when a refresh or a load-more starts; both do nothing by default.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
