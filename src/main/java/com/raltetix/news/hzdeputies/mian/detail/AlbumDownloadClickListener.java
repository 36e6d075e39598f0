/*
 * A click asks the given album screen to download the image it currently shows.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class AlbumDownloadClickListener implements View.OnClickListener {
	AlbumDownloadClickListener(AlbumActivity albumActivity) {
		this.activity =albumActivity; 
		
		}
	 final AlbumActivity activity;

	@Override
	public void onClick(View v) {
		activity.downloadCurrent();
	}

}
