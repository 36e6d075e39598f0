/*
 * Normal-text button of the font-size dialog: sets mode 2, resets the page zoom to 1, saves '1' as
 * the zoom setting, and closes the dialog.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.view.View;

import com.raltetix.news.hzdeputies.b.UserSession;

class FontNormalClickListener implements View.OnClickListener {
	FontNormalClickListener(
			FontSizeClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
		
		}
	final FontSizeClickListener owner;
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		owner.activity.mode = 2;
		owner.activity.newsWebView.loadUrl("javascript:fontZoom(1)");
		
		UserSession.getSettings().setFontZoom("1");
		dialog.dismiss();
	}

}
