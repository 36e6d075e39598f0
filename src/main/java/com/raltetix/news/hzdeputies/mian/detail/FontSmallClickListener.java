/*
 * Small-text button of the font-size dialog: sets mode 3, calls fontZoom with 0.8 on the page,
 * saves '0.8' as the zoom setting and closes the dialog.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.view.View;

import com.raltetix.news.hzdeputies.b.UserSession;

class FontSmallClickListener implements View.OnClickListener{
	FontSmallClickListener(
			FontSizeClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
		
		}
	final FontSizeClickListener owner;
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		owner.activity.mode = 3;
		owner.activity.newsWebView
				.loadUrl("javascript:fontZoom(0.8)");

		UserSession.getSettings().setFontZoom("0.8");
		dialog.dismiss();
	}

}
