/*
 * Closes the type dropdown when its panel area is tapped, clearing the open flag and turning the
 * arrow down, so the next tap on the tab opens it again.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

class FirstDropdownCloseListener implements View.OnClickListener {
    final DeputySuggestionFragment fragment;

    FirstDropdownCloseListener(DeputySuggestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.firstDropdown.setVisibility(View.GONE);
        this.fragment.firstDropdownOpen = false;
        this.fragment.setDropdownArrow(false, this.fragment.firstClassText);
    }
}
