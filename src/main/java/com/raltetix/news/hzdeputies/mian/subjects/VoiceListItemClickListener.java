/*
 * Opens VoiceDetailActivity for the voice tapped in VoiceListFragment's list. It sends the same
 * extras as MyVoiceItemClickListener: the entry's id, its detail URL, a localized title and type
 * value 22.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.VoiceResult;

class VoiceListItemClickListener implements AdapterView.OnItemClickListener {

    final VoiceListFragment fragment;

    VoiceListItemClickListener(VoiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts the spacer and any empty-state header. These rows carry no item, so
        // they give null and are ignored.
        VoiceResult.Model.DataModel data = (VoiceResult.Model.DataModel) parent.getItemAtPosition(position);
        if(data != null) {
            Intent intent = new Intent(fragment.getActivity(), VoiceDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("DETAIL_ID", data.getIdx());
            bundle.putString("LOAD_URL",data.getDetailUrl());
            bundle.putString("TITLE", fragment.getString(R.string.voice));
            // 22 matches the type value the fragment's list request sends.
            bundle.putInt("TYPEVALUE",22);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
