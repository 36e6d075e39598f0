/*
 * Opens AddRecordActivity from the patrol-record screen when the view this listener is attached to
 * is clicked, starting it through the fragment.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.content.Intent;
import android.view.View;

class PatrolRecordAddClickListener implements View.OnClickListener {

    final PatrolRecordFragment fragment;
    PatrolRecordAddClickListener(PatrolRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(fragment.getActivity(), AddRecordActivity.class);
        fragment.startActivity(intent);
    }
}
