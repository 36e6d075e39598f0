/*
 * Click handler that clears the news activity's selected item by setting it to null.
 */
package com.raltetix.news.hzdeputies.mian;

import android.view.View;

class NewsClearListener implements View.OnClickListener {
	final NewsActivity activity;
	
	NewsClearListener(NewsActivity newsActivity) {
		activity = newsActivity;
	}
	
	public void onClick(View view) {
		activity.selectedItem=null;
	}
}
