/*
 * Handler that turns image-download results from the album screen into user feedback: message 0
 * shows a success toast and adds the downloaded file to the gallery, message 1 shows a failure
 * toast, and other codes are ignored.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.os.Handler;
import android.os.Message;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.c.ImageSaveUtils;

class AlbumHandler extends Handler {
	AlbumHandler(AlbumActivity albumActivity) {
		this.activity =albumActivity; 
		}
	final AlbumActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showToast(R.string.pic_downloaded_success);
			ImageSaveUtils.saveToGallery(activity, activity.downloadFile);
			break;
		case 1:
			activity.showToast(R.string.pic_downloaded_error);
			break;
		}
	}
}
