/*
 * Close button for the generic web screen; it finishes the screen without going back through its
 * history.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class DefaultWebCloseListener implements View.OnClickListener{
	DefaultWebCloseListener(DefaultWeb defaultWebActivity ) {
		 this.activity=defaultWebActivity;
		}
	final DefaultWeb activity;
	@Override
	public void onClick(View v) {
		 activity.finish();
	}

}
