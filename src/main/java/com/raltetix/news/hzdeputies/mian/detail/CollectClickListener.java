/*
 * Toggles the article's saved state: when getIsCollected returns 1 it starts the cancel task, and
 * any other value goes to collectArticle on the screen.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

import com.obdedex.lib.view.BaseClickListener;

class CollectClickListener extends BaseClickListener {
	CollectClickListener(WebNewsHasCommentActivity activity) {
		this.activity = activity;
	}

	final WebNewsHasCommentActivity activity;

	@Override
	public void onViewClick(View v) {
		if (1 == activity.article.getIsCollected()) {
			activity.new CancelCollectTask(activity.article)
					.execute(new Integer[0]);
		} else {
			activity.collectArticle();
		}
	}

}
