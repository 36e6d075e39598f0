/*
 * Closes the second dropdown when its popup container is clicked. It clears the expanded flag and
 * restores the down arrow without changing any selection.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

class SecondPopupClickListener implements View.OnClickListener {
    final DeputiesListFragment fragment;

    SecondPopupClickListener(DeputiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.secondPopupLayout.setVisibility(View.GONE);
        fragment.secondExpanded = false;
        fragment.setArrowIcon(false, fragment.secondClassText);
    }
}
