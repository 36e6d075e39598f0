/*
 * Closes the comment dialog: hides the soft keyboard from the activity's comment input, then
 * dismisses the dialog.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.view.View;

import com.raltetix.news.hzdeputies.c.KeyboardUtils;

class CommentCancelClickListener implements View.OnClickListener{
	CommentCancelClickListener(WebNewsHasCommentActivity webNewsHasCommentActivity, Dialog dialog) {
		this.activity = webNewsHasCommentActivity;
		this.dialog = dialog;
		}
	final Dialog dialog;
	final WebNewsHasCommentActivity activity;
	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity, activity.commentInput);
       dialog.dismiss();
       
	}

}
