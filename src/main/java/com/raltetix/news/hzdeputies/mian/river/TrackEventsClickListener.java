/*
 * Opens FinishEventsActivity for the tracked-events list, passing the list URL and the screen
 * title as intent extras.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.content.Intent;
import android.view.View;

class TrackEventsClickListener implements View.OnClickListener {
    final AllEventFragment fragment;
    final String baseUrl;

    TrackEventsClickListener(AllEventFragment fragment, String baseUrl) {
        this.fragment = fragment;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(fragment.getActivity(), FinishEventsActivity.class);
        // Same target activity and extra keys as the closed-events listener; only this path and
        // the title differ.
        intent.putExtra("DATA_URL", baseUrl + "/rest/app/eventManage/track/rdlist");
        intent.putExtra("TITLE", "跟踪事项");
        fragment.startActivity(intent);
    }
}
