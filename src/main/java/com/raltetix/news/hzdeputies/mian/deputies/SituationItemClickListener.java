/*
 * Opens VoiceDetailActivity for an item clicked in MySituationActivity's list. It passes the
 * item's id, its detail URL, a title from the qingkuang string and a fixed type value.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.subjects.VoiceDetailActivity;
import com.raltetix.news.hzdeputies.model.VoiceResult;

class SituationItemClickListener implements AdapterView.OnItemClickListener {
    final MySituationActivity activity;

    SituationItemClickListener(MySituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VoiceResult.Model.DataModel model = (VoiceResult.Model.DataModel) parent.getItemAtPosition(position);
        // Clicks that yield no data model start nothing.
        if (model != null) {
            Intent voiceDetailIntent = new Intent(activity, VoiceDetailActivity.class);
            // The values go into a Bundle attached with putExtras, and the detail screen reads
            // them back by these keys.
            Bundle bundle = new Bundle();
            bundle.putInt("DETAIL_ID", model.getIdx());
            bundle.putString("LOAD_URL", model.getDetailUrl());
            bundle.putString("TITLE", activity.getString(R.string.qingkuang));
            bundle.putInt("TYPEVALUE", 23);
            voiceDetailIntent.putExtras(bundle);
            activity.startActivity(voiceDetailIntent);
        }
    }
}
