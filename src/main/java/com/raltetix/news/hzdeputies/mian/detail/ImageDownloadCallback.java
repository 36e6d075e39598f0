package com.raltetix.news.hzdeputies.mian.detail;

import java.io.File;

class ImageDownloadCallback extends net.tsz.afinal.d.a_2<File> {
	ImageDownloadCallback(AlbumActivity albumActivity) {
		this.activity =albumActivity;  
	}
	final AlbumActivity activity;

	@Override
	public void a(long full,long loaded) {
	}

	@Override
	public void a(File f) {
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void a(Throwable exception, int errorNo, String strMsg) {
		super.a(exception, errorNo, strMsg);
		activity.handler.sendEmptyMessage(1);
	}
}
