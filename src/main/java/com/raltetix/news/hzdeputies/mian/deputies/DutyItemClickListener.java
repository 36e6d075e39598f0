/*
 * Opens DutiesDetailActivity for a duty clicked in MoreActivity's list. It passes the item's
 * detail URL under INTENT_LINK_URL, with ISEDIT set to false.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.model.MyDutiesResult;

class DutyItemClickListener implements AdapterView.OnItemClickListener {
    final MoreActivity activity;

    DutyItemClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyDutiesResult.Model.DataModel model = (MyDutiesResult.Model.DataModel) parent.getItemAtPosition(position);
        // Clicks that yield no data model are ignored.
        if (model != null) {
            Intent intent = new Intent(activity, DutiesDetailActivity.class);
            intent.putExtra("INTENT_LINK_URL", model.getDetailUrl());
            intent.putExtra("ISEDIT", false);
            activity.startActivity(intent);
        }
    }
}
