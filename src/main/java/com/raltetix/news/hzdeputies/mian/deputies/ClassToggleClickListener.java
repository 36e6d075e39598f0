/*
 * Opens or closes the two filter dropdowns of DeputiesListFragment in response to header clicks.
 * It writes the fragment's popup visibility, expanded flags and arrow icons directly, so the three
 * stay in step.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

import com.raltetix.news.hzdeputies.R;

class ClassToggleClickListener implements View.OnClickListener {
    final DeputiesListFragment fragment;

    ClassToggleClickListener(DeputiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Two separate switches run on every click, so the dropdown whose header was clicked flips
        // and the other is always closed. For example, with the second dropdown open, a click on
        // first_class opens the first and hides the second. An id that matches neither header
        // closes both.
        switch (v.getId()) {
            case R.id.first_class:
                if (!fragment.firstExpanded) {
                    fragment.firstPopupLayout.setVisibility(View.VISIBLE);
                    fragment.firstExpanded = true;
                    fragment.setArrowIcon(true, fragment.firstClassText);
                } else {
                    fragment.firstPopupLayout.setVisibility(View.GONE);
                    fragment.firstExpanded = false;
                    fragment.setArrowIcon(false, fragment.firstClassText);
                }
                break;
            default:
                fragment.firstPopupLayout.setVisibility(View.GONE);
                fragment.firstExpanded = false;
                fragment.setArrowIcon(false, fragment.firstClassText);
                break;
        }
        // This switch runs even after the first switch breaks, because break only leaves the
        // switch it is in.
        switch (v.getId()) {
            case R.id.second_class:
                if (!fragment.secondExpanded) {
                    fragment.secondPopupLayout.setVisibility(View.VISIBLE);
                    fragment.secondExpanded = true;
                    fragment.setArrowIcon(true, fragment.secondClassText);
                } else {
                    fragment.secondPopupLayout.setVisibility(View.GONE);
                    fragment.secondExpanded = false;
                    fragment.setArrowIcon(false, fragment.secondClassText);
                }
                break;
            default:
                fragment.secondPopupLayout.setVisibility(View.GONE);
                fragment.secondExpanded = false;
                fragment.setArrowIcon(false, fragment.secondClassText);
                break;
        }
    }
}
