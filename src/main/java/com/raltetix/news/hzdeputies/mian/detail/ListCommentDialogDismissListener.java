/*
 * Closes the comment dialog it was created with; no comment is posted and the activity is left
 * untouched.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.view.View;

class ListCommentDialogDismissListener implements View.OnClickListener
{
    final ListCommentActivity activity;
    final Dialog dialog;

    ListCommentDialogDismissListener(ListCommentActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
