/*
 * Builds the album and photo-preview screens straight from intent extras: a list of image
 * addresses and the index to show first. The album test checks the page counter, then saves the
 * shown image and tries to save it again. The preview test checks its counter, its pager position
 * and its back button.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.common.CacheDirHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

	@Test
	public void showsThePagesImagesAndSavesOne() throws Exception {
		AppRun.server();
		// the album saves under <storage>/<package>/image, making the folders the first time
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// One address is absolute and one relative; index 1 picks the relative one, shown as 2 of
		// 2.
		ArrayList<String> images = new ArrayList<>(List.of("http://images.example/upload/a1.png", "upload/a2.png"));
		Intent intent = new Intent().putStringArrayListExtra("EXTRA_ALBUM_DATA", images).putExtra("EXTRA_ALBUM_INDEX", 1);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		assertEquals("2", ((TextView) album.findViewById(R.id.vp_index)).getText().toString());
		assertEquals(" / 2", ((TextView) album.findViewById(R.id.vp_size)).getText().toString());
		assertEquals(View.VISIBLE, album.findViewById(R.id.relative_bottom).getVisibility());
		// Saving downloads the image and writes it under its last path segment, a2.png, in
		// CacheDirHolder.cacheDir.
		album.findViewById(R.id.download).performClick();
		AppRun.settle(album);
		assertEquals(album.getString(R.string.pic_downloaded_success), ShadowToast.getTextOfLatestToast());
		File saved = new File(CacheDirHolder.cacheDir, "a2.png");
		assertTrue(saved.length() > 0);
		// A second save of a file already present only shows the already-saved message, which is
		// read here without settling.
		album.findViewById(R.id.download).performClick();
		assertEquals(album.getString(R.string.pic_downloaded), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void previewShowsLocalPhotosAndCloses() throws Exception {
		ArrayList<String> photos = new ArrayList<>(List.of("/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg", "/sdcard/DCIM/p3.jpg"));
		Intent intent = new Intent().putStringArrayListExtra("EXTRA_ALBUM_DATA", photos).putExtra("EXTRA_ALBUM_INDEX", 2);
		PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
		// Index 2 of 3 photos is shown as 3 / 3 and puts the pager on item 2.
		assertEquals("3 / 3", preview.titleText.getText().toString());
		assertEquals(2, ((android.support.v4.view.ViewPager) preview.findViewById(R.id.viewpager)).getCurrentItem());
		preview.findViewById(R.id.back).performClick();
		assertTrue(preview.isFinishing());
	}
}
