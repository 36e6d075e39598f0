/*
 * Finishes the VoiceDetailActivity it was built with when its view is clicked, which closes that
 * screen.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.view.View;

class VoiceDetailCloseListener implements View.OnClickListener {

    final VoiceDetailActivity activity;

    VoiceDetailCloseListener(VoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
