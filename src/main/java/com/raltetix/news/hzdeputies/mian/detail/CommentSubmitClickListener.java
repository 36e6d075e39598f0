/*
 * Submit button of the comment dialog on the commented news screen. It hides the keyboard and
 * closes the dialog before checking login, then starts the comment task only for non-blank text.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.c.KeyboardUtils;

class CommentSubmitClickListener implements View.OnClickListener{
	CommentSubmitClickListener(WebNewsHasCommentActivity webNewsHasCommentActivity, Dialog dialog) {
		this.activity =webNewsHasCommentActivity; 
		this.dialog = dialog;
		}
	final WebNewsHasCommentActivity activity;
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		//评论发表时应关闭键盘
		KeyboardUtils.hideKeyboard(activity, activity.commentInput);
        dialog.dismiss();
			if(activity.isLoggedIn()){
				String  comment = activity.commentInput.getText().toString().trim();
				// Text made only of spaces is empty after trim, so it gets the toast instead of a
				// request.
				if(comment!=null&&comment.length()>0){
					activity.new CommentTask().execute();
				}else{
					Toast.makeText(activity.getApplicationContext(),activity.getResources().getText(R.string.needcentpn), Toast.LENGTH_SHORT).show();
				}
			}
       
	}

}
