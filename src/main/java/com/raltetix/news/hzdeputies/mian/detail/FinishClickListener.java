/*
 * Click listener that simply finishes the topic screen it was built with.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	FinishClickListener(ZhuangTiNew zhuangTiNew) {
		activity= zhuangTiNew;
		}
	 final ZhuangTiNew activity;
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
