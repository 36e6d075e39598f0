/*
 * Tests posting a voice: filling title and content, adding, previewing and removing a photo,
 * uploading, and the form's enable and permission rules. open() builds the screen with the title,
 * type value and type index extras a caller passes. tapCell and addPhoto drive the photo grid
 * through its adapter, and addPhoto answers the album picker with a file URI through the shadow
 * activity. The photo grid always ends with the add cell, so a grid with one photo has two cells.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.PublishActivityTest;
import com.raltetix.news.hzdeputies.mian.detail.PreviewImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitVoiceActivityTest {

	static Activity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitVoiceActivity.class)
				.putExtra("TITLE", "发表声音").putExtra("TYPEVALUE", 22).putExtra("TYPEINDEX", 1006L);
		// Built without AppRun.settle, so callers settle it themselves when they need loaded
		// state.
		return Robolectric.buildActivity(SubmitVoiceActivity.class, intent).setup().get();
	}

	/** Taps cell i's view with the given id, as the grid shows it now. */
	static void tapCell(Activity shown, int i, int id) {
		GridView grid = (GridView) shown.findViewById(R.id.gridview_addimg);
		// Builds the cell fresh from the adapter instead of reading grid children, so it works
		// before layout; the tap reaches the listener the adapter set on that view.
		grid.getAdapter().getView(i, null, grid).findViewById(id).performClick();
	}

	/** Adds a photo as a user does: the add cell, "相册" in the dialog, an image picked in the album. */
	static void addPhoto(Activity shown, File image) {
		GridView grid = (GridView) shown.findViewById(R.id.gridview_addimg);
		// The add cell is always last, at count - 1.
		tapCell(shown, grid.getAdapter().getCount() - 1, R.id.imgadd);
		// Dialog item 1 is the album; item 0 is the camera, tested below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult pick = shadowOf(shown).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Replies to the pick request as the album would, handing back the image's file URI.
		shadowOf(shown).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
	}

	@Test
	public void postsAVoiceWithAPhotoAfterPreviewAndRemoveThenShowsTheServerMessageAndCloses() throws Exception {
		AppRun.login("13800000001", "123456");
		Activity shown = AppRun.settle(open());
		assertEquals("发表声音", ((TextView) shown.findViewById(R.id.title_this)).getText().toString());
		((EditText) shown.findViewById(R.id.et_title)).setText("关于增设社区图书室的建议");
		((EditText) shown.findViewById(R.id.et_content)).setText("建议在新建小区配建图书室。");
		File image = new File(shown.getCacheDir(), "album.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// An 8×8 PNG is enough for the picker and image loader to accept a real file.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		addPhoto(shown, image);
		GridView grid = (GridView) shown.findViewById(R.id.gridview_addimg);
		// One photo plus the add cell.
		assertEquals(2, grid.getAdapter().getCount());
		AppRun.settle(shown);
		assertTrue("the picked photo shows", ((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.iv_pic)).getDrawable()
				instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable);
		tapCell(shown, 0, R.id.iv_pic);
		Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
		// The preview opens with the tapped photo's path first in its album list.
		assertEquals(grid.getAdapter().getItem(0), preview.getStringArrayListExtra("EXTRA_ALBUM_DATA").get(0));
		tapCell(shown, 0, R.id.iv_close);
		// Removing the only photo leaves only the add cell; a photo is added again before
		// submitting.
		assertEquals(1, grid.getAdapter().getCount());
		addPhoto(shown, image);

		TextView submit = (TextView) shown.findViewById(R.id.submit);
		String asked = PublishActivityTest.requests(shown, () -> {
			submit.performClick();
			// The button is disabled while the upload runs, so a second tap cannot post twice.
			assertFalse("no second tap while the first upload runs", submit.isEnabled());
		});
		// The POST to PostUserExtend must have returned 200 before the success toast and finish.
		assertTrue(asked, asked.contains("POST https://webapi.example/api/UserExtendApi/PostUserExtend -> 200"));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(shown.isFinishing());
	}

	@Test
	public void submitIsEnabledOnlyWithBothTextsAndTheCameraNeedsItsPermission() throws Exception {
		Activity shown = open();
		TextView submit = (TextView) shown.findViewById(R.id.submit);
		EditText title = (EditText) shown.findViewById(R.id.et_title);
		EditText content = (EditText) shown.findViewById(R.id.et_content);
		assertFalse(submit.isEnabled());
		title.setText("标题");
		assertFalse(submit.isEnabled());
		content.setText("   ");
		// Content made only of spaces counts as empty.
		assertFalse(submit.isEnabled());
		content.setText("内容");
		assertTrue(submit.isEnabled());
		assertEquals(shown.getResources().getColor(R.color.main_title_color), submit.getCurrentTextColor());
		title.setText(" ");
		assertFalse(submit.isEnabled());
		// Disabled, the button turns color_999999; enabled, it uses main_title_color.
		assertEquals(shown.getResources().getColor(R.color.color_999999), submit.getCurrentTextColor());

		tapCell(shown, 0, R.id.imgadd);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Choosing the camera asks for permission with request code 0; the denied answer is fed
		// back by hand with that code.
		assertEquals(0, shadowOf(shown).getLastRequestedPermission().requestCode);
		shown.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA},
				new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("您未赋予权限，拍摄功能不能使用", ShadowToast.getTextOfLatestToast());

		shown.findViewById(R.id.cancle).performClick();
		assertTrue(shown.isFinishing());
	}
}
