/*
 * Closes the add-record screen when the view this listener is attached to is clicked, by finishing
 * that activity.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

class AddRecordCloseListener implements View.OnClickListener {

    final AddRecordActivity activity;
    AddRecordCloseListener(AddRecordActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
