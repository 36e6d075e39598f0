/*
 * Opens VoiceDetailActivity for the voice entry tapped in MyVoiceActivity's list. It passes the
 * entry's id, its detail URL, a localized title and type value 22 as extras.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.VoiceResult;

class MyVoiceItemClickListener implements AdapterView.OnItemClickListener {

    final MyVoiceActivity activity;

    MyVoiceItemClickListener(MyVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's adapter, so a row with no backing item, such as a plain
        // header view, gives null and is skipped by the check below.
        VoiceResult.Model.DataModel data = (VoiceResult.Model.DataModel) parent.getItemAtPosition(position);
        if(data != null) {
            Intent intent = new Intent(activity, VoiceDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("DETAIL_ID", data.getIdx());
            bundle.putString("LOAD_URL", data.getDetailUrl());
            bundle.putString("TITLE", activity.getString(R.string.voice));
            // 22 is the same type value that VoiceListFragment sends with its list request.
            bundle.putInt("TYPEVALUE",22);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
