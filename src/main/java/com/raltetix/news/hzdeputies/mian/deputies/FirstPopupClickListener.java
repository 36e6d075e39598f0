/*
 * Closes the first dropdown when its popup container is clicked. It clears the expanded flag and
 * restores the down arrow without changing any selection.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

class FirstPopupClickListener implements View.OnClickListener {
    final DeputiesListFragment fragment;

    FirstPopupClickListener(DeputiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.firstPopupLayout.setVisibility(View.GONE);
        fragment.firstExpanded = false;
        fragment.setArrowIcon(false, fragment.firstClassText);
    }
}
