/*
 * Opens SubmitVoiceActivity from the fragment's submit button. It passes a fixed title, type value
 * 22 and the fragment's topic id.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.content.Intent;
import android.view.View;

class VoiceListSubmitClickListener implements View.OnClickListener {

    final VoiceListFragment fragment;

    VoiceListSubmitClickListener(VoiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SubmitVoiceActivity.class);
        intent.putExtra("TITLE", "发表声音");
        intent.putExtra("TYPEVALUE", 22);
        // topicId is a long, so it is stored as a long extra and must be read back with
        // getLongExtra.
        intent.putExtra("TYPEINDEX", fragment.topicId);
        fragment.startActivity(intent);
    }
}
