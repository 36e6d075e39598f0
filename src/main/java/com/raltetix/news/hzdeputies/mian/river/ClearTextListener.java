/*
 * Empties the title field on AddRecordActivity when its clear control is clicked; no other field
 * of the form is touched.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final AddRecordActivity activity;

    ClearTextListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.titleEdit.setText("");
    }
}
