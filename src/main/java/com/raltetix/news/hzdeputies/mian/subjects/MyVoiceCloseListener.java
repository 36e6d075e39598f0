/*
 * Closes the MyVoiceActivity it was built with whenever the view it is attached to is clicked.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.view.View;

class MyVoiceCloseListener implements View.OnClickListener {
    final MyVoiceActivity activity;

    MyVoiceCloseListener(MyVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
