/*
 * Opens MyVoiceActivity, with no extras, when the fragment's my-voice button is tapped. The
 * fragment's activity serves as the intent's context.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.content.Intent;
import android.view.View;

class VoiceListMyVoiceClickListener implements View.OnClickListener {

    final VoiceListFragment fragment;

    VoiceListMyVoiceClickListener(VoiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MyVoiceActivity.class);
        fragment.startActivity(intent);
    }
}
