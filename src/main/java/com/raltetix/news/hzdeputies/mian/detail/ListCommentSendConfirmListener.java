/*
 * Posts the text typed into the comment dialog as a comment or reply, once the user is logged in
 * and the text isn't blank.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;

/**
 * Send button of the comment dialog. commentIndex and commentType go to PostCommentTask unchanged.
 */
class ListCommentSendConfirmListener implements View.OnClickListener
{
    final ListCommentActivity activity;
    final Dialog dialog;
    final int commentIndex;
    final int commentType;

    ListCommentSendConfirmListener(ListCommentActivity activity, Dialog dialog, int commentIndex, int commentType)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.commentIndex = commentIndex;
        this.commentType = commentType;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes on every click, before the login and empty checks, so a failed check
        // still closes it.
        dialog.dismiss();

        if (activity.checkLogin()) {
            String content = activity.commentInput.getText().toString().trim();
            // Whitespace-only input counts as empty after trim.
            if ((TextUtils.isEmpty(content)) || (content.length() <= 0)) {
                // Empty input shows the needcentpn string as a short toast and posts nothing.
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getText(R.string.needcentpn), Toast.LENGTH_SHORT).show();
                return;
            }

            activity.new PostCommentTask(commentIndex, commentType).execute(new Void[0]);
        }
    }
}
