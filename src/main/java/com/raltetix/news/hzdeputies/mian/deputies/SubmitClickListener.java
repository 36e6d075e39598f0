package com.raltetix.news.hzdeputies.mian.deputies;

import android.content.Intent;
import android.view.View;

/**
 * Opens SubmitDutyActivity through the fragment. The fragment must be attached to an activity when
 * clicked.
 */
class SubmitClickListener implements View.OnClickListener {
    final DeputiesListFragment fragment1;

    SubmitClickListener(DeputiesListFragment fragment) {
        this.fragment1 = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment1.getActivity(), SubmitDutyActivity.class);
        fragment1.startActivity(intent);
    }
}
