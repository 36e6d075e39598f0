package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.e.d_2 {
  PhotoTapListener(AlbumActivity.ImagePagerAdapter imagePagerAdapter) {
	  this.owner=  imagePagerAdapter;
  }
  final AlbumActivity.ImagePagerAdapter owner;
@Override
public void a(View view, float x, float y) {
	owner. activity.finish();
}
}
