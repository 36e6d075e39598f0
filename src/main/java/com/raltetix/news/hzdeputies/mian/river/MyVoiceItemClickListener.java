/*
 * Opens SuggestionDetailsActivity for a tapped record in the my-voice list, passing the record's
 * detail URL and a fixed record-details title.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.mian.deputies.SuggestionDetailsActivity;
import com.raltetix.news.hzdeputies.model.VoiceResult;

class MyVoiceItemClickListener implements AdapterView.OnItemClickListener {

    final MyVoiceFragment fragment;

    MyVoiceItemClickListener(MyVoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VoiceResult.Model.DataModel detail = (VoiceResult.Model.DataModel) adapterView.getItemAtPosition(i);
        // Headers and footers added without data return null here, so taps on the spacer, the
        // empty-state view or the footer open nothing.
        if (detail != null) {
            Intent intent = new Intent(fragment.getActivity(), SuggestionDetailsActivity.class);
            intent.putExtra(
                    "INTENT_LINK_URL",
                    detail.getDetailUrl()
            );
            intent.putExtra(
                    "TITLE",
                    "记录详情"
            );
            fragment.startActivity(intent);
        }
    }
}
