package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.view.View;

import com.raltetix.news.hzdeputies.c.KeyboardUtils;

class ShareClickListener implements View.OnClickListener{
	ShareClickListener(WebNewsHasCommentActivity webNewsHasCommentActivity, Dialog dia) {
		this.activity = webNewsHasCommentActivity;
		this.dialog = dia;
		}
	final Dialog dialog;
	final WebNewsHasCommentActivity activity;
	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity, activity.commentInput);
       dialog.dismiss();
       
	}

}
