/*
 * Loads the next page of the topic list when scrolling stops with the last adapter position
 * visible. It fires only when the screen reports idle and the list has a footer. It cancels the
 * current load task if the screen still reports loading, then starts a non-refresh LoadSubjectTask
 * kept in loadTask.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	ListScrollListener(ZhuangTiNew zhuangTiNew) {
		this.activity = zhuangTiNew;
	}

	final ZhuangTiNew activity;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() + 1 == view.getAdapter()
						.getCount()) {
			if (activity.isIdle()) {
				if (activity.listView.getFooterViewsCount() > 0) {
					if (activity.isLoading()) {
						activity.loadTask.cancel(true);
					}
					activity.loadTask = activity.new LoadSubjectTask(false);
					activity.loadTask.execute();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
