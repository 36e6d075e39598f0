/*
 * Back button for the commented news screen: it steps back through web history first, and only
 * pauses the web view and closes the screen when no history is left.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

import com.obdedex.lib.view.BaseClickListener;

class BackClickListener extends BaseClickListener {
	BackClickListener(WebNewsHasCommentActivity activity) {
		this.activity = activity;
	}

	final WebNewsHasCommentActivity activity;

	@Override
	public void onViewClick(View v) {
		if (activity.newsWebView.canGoBack()) {
			activity.newsWebView.goBack();
		} else {
			activity.newsWebView.onPause();
			activity.finish();
		}
	}

}
