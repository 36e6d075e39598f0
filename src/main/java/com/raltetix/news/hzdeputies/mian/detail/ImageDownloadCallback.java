/*
 * Download callback for album images that turns results into messages for the album handler:
 * success posts 0, and failure posts 1 after the base handling. Progress updates are ignored.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import java.io.File;

class ImageDownloadCallback extends net.tsz.afinal.http.AjaxCallBack<File> {
	ImageDownloadCallback(AlbumActivity albumActivity) {
		this.activity =albumActivity;  
	}
	final AlbumActivity activity;

	@Override
	public void onLoading(long full,long loaded) {
	}

	@Override
	public void onSuccess(File f) {
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(Throwable exception, int errorNo, String strMsg) {
		super.onFailure(exception, errorNo, strMsg);
		activity.handler.sendEmptyMessage(1);
	}
}
