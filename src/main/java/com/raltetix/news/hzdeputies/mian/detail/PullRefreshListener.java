/*
 * Pull-to-refresh on the topic list: cancels a running load if there is one, then starts a refresh
 * LoadSubjectTask and keeps it in loadTask.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class PullRefreshListener implements OnRefreshHeaderListener {
	PullRefreshListener(ZhuangTiNew zhuangTiNew) {
		this.activity = zhuangTiNew;
	}

	final ZhuangTiNew activity;

	@Override
	public void onRefresh(boolean... booleans) {
		if (activity.isLoading()) {
			activity.loadTask.cancel(true);
		}
		activity.loadTask = activity.new LoadSubjectTask(true);
		activity.loadTask.execute();
	}

}
