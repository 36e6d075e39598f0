/*
 * Tapping a photo in the album pager closes the album screen, which is reached through the pager
 * adapter's activity field.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
  PhotoTapListener(AlbumActivity.ImagePagerAdapter imagePagerAdapter) {
	  this.owner=  imagePagerAdapter;
  }
  final AlbumActivity.ImagePagerAdapter owner;
@Override
public void onPhotoTap(View view, float x, float y) {
	owner. activity.finish();
}
}
