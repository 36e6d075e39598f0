/*
 * Keeps the album screen's current index and its page counter in step with the pager. Example:
 * selecting position 2 of 5 stores index 2 and shows '3' and ' / 5'.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.support.v4.view.ViewPager;

class AlbumPageChangeListener implements ViewPager.OnPageChangeListener {

	AlbumPageChangeListener(AlbumActivity albumActivity) {
		activity = albumActivity;
		}
	 final AlbumActivity activity;
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.index = position;
		activity.indexText.setText("" + (activity.index + 1));
		activity.sizeText.setText(" / " + activity.size);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
