/*
 * Close button for the ad-detail screen, which finishes it directly without stepping back through
 * web history.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

import com.obdedex.lib.view.BaseClickListener;

class CloseClickListener extends BaseClickListener {
	CloseClickListener(AdtailWebView adtailWebView) {
		this.activity = adtailWebView;
	}

	final AdtailWebView activity;

	@Override
	public void onViewClick(View v) {
		activity.finish();
	}

}
