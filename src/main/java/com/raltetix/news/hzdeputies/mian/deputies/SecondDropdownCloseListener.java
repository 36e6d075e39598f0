/*
 * Closes the status dropdown when its panel area is tapped, clearing the open flag and turning the
 * arrow down, so the next tap on the tab opens it again.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

class SecondDropdownCloseListener implements View.OnClickListener {
    final DeputySuggestionFragment fragment;

    SecondDropdownCloseListener(DeputySuggestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.secondDropdown.setVisibility(View.GONE);
        this.fragment.secondDropdownOpen = false;
        this.fragment.setDropdownArrow(false, this.fragment.secondClassText);
    }
}
