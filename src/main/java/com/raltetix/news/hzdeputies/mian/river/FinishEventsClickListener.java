/*
 * Opens FinishEventsActivity for the closed-events list. The list URL and the screen title are
 * passed as intent extras.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.content.Intent;
import android.view.View;

class FinishEventsClickListener implements View.OnClickListener {
    final AllEventFragment fragment;
    final String baseUrl;

    FinishEventsClickListener(AllEventFragment fragment, String baseUrl) {
        this.fragment = fragment;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(fragment.getActivity(), FinishEventsActivity.class);
        // The path is appended by plain concatenation, so its leading slash is the only separator
        // between base and path.
        intent.putExtra("DATA_URL", baseUrl + "/rest/app/eventManage/closed/rdlist");
        // Title shown by the list screen; TrackEventsClickListener opens the same activity with a
        // different title.
        intent.putExtra("TITLE", "结案事件");
        fragment.startActivity(intent);
    }
}
