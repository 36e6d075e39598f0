/*
 * Starts SubmitDutyActivity with no extras when the submit button is clicked, launching it through
 * the fragment's startActivity.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.content.Intent;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final DeputiesListFragment fragment;

    SubmitClickListener(DeputiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SubmitDutyActivity.class);
        fragment.startActivity(intent);
    }
}
