/*
 * Opens the font-size bottom sheet for the commented news screen and wires up its four buttons.
 * Each button listener gets this object and the dialog, and reaches the screen through the
 * activity field. The three size buttons change the screen's mode, the page zoom and the saved
 * setting, while cancel only closes the sheet.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.raltetix.news.hzdeputies.R;

class FontSizeClickListener implements View.OnClickListener {
	FontSizeClickListener(WebNewsHasCommentActivity webNewsHasCommentActivity) {
		this.activity = webNewsHasCommentActivity;
	}

	final WebNewsHasCommentActivity activity;

	@Override
	public void onClick(View v) {
		View textsize_view = activity.getLayoutInflater().inflate(
				R.layout.setingphoto_textsize, null);
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setContentView(textsize_view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		// x stays 0 and y is set to the full display height so the dialog window sits at the
		// bottom of the screen; width fills it and height wraps the content.
		int x = 0;
		int y = activity.getWindowManager()
				.getDefaultDisplay().getHeight();
		wl.x = x;
		wl.y = y;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
		dialog.show();

		// Buttons are looked up in the inflated view after show(); type1, type2 and type3 map to
		// large, normal and small text.
		Button ftext_type1 = (Button) textsize_view
				.findViewById(R.id.ftext_type1);
		Button ftext_type2 = (Button) textsize_view
				.findViewById(R.id.ftext_type2);
		Button ftext_type3 = (Button) textsize_view
				.findViewById(R.id.ftext_type3);
		Button cancel = (Button) textsize_view.findViewById(R.id.cancel);

		ftext_type1.setOnClickListener(new FontLargeClickListener(this,dialog));
		ftext_type2.setOnClickListener(new FontNormalClickListener(this,dialog));
		ftext_type3.setOnClickListener(new FontSmallClickListener(this,dialog));
		cancel.setOnClickListener(new CancelClickListener(this,dialog));
	}
	
	

}
