/*
 * Opens EventSubmitActivity from AllEventFragment's submit control, with no extras. The fragment's
 * host activity is the context for the intent.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.content.Intent;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final AllEventFragment fragment;

    SubmitClickListener(AllEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(fragment.getActivity(), EventSubmitActivity.class);
        fragment.startActivity(intent);
    }
}
