/*
 * Opens the comment list for the voice detail being shown. It forwards the detail id from the
 * activity's launch intent and the activity's type value.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.content.Intent;
import android.view.View;

import com.raltetix.news.hzdeputies.mian.detail.ListCommentActivity;

class VoiceDetailCommentClickListener implements View.OnClickListener{

    final VoiceDetailActivity activity;

    VoiceDetailCommentClickListener(VoiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,ListCommentActivity.class);
        // Uses 0 when the launching intent carries no DETAIL_ID.
        intent.putExtra("Id",activity.getIntent().getIntExtra("DETAIL_ID",0));
        // The type value is sent as a String, so 22 becomes "22".
        intent.putExtra("TypeValue_key",""+activity.typeValue);
        activity.startActivity(intent);
    }
}
