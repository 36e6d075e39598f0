/*
 * Opens EventDetailActivity for a tapped event in the finished-events list, passing the event's id
 * under EVENT_ID in a bundle.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.model.EventDetail;

class FinishEventsItemClickListener implements AdapterView.OnItemClickListener {

    final FinishEventsActivity activity;

    FinishEventsItemClickListener(FinishEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        EventDetail detail = (EventDetail) adapterView.getItemAtPosition(i);
        // A null item, which is what a header or footer added without data returns, opens nothing.
        if (detail != null) {
            Intent intent = new Intent(activity, EventDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("EVENT_ID", detail.getEvent_Id());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
