/*
 * Opens and closes the two filter dropdowns of DeputySuggestionFragment when a tab header is
 * tapped, so that at most one is open. A tap on one tab flips that tab's panel, open flag and
 * arrow, and always closes the other tab's panel and turns its arrow down. The open flags live on
 * the fragment and decide what the next tap does.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

import com.raltetix.news.hzdeputies.R;

class ClassTabClickListener implements View.OnClickListener {
    final DeputySuggestionFragment fragment;

    ClassTabClickListener(DeputySuggestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        int id = view.getId();
        // Any click not from the first tab, including one from the second tab, closes the first
        // dropdown, so opening one list hides the other.
        if (id == R.id.first_class) {
            // The flag, not the panel's visibility, decides which way the toggle goes, so any code
            // that hides a panel must also clear its flag, as the close listeners do.
            if (!this.fragment.firstDropdownOpen) {
                this.fragment.firstDropdown.setVisibility(View.VISIBLE);
                this.fragment.firstDropdownOpen = true;
                this.fragment.setDropdownArrow(true, this.fragment.firstClassText);
            } else {
                this.fragment.firstDropdown.setVisibility(View.GONE);
                this.fragment.firstDropdownOpen = false;
                this.fragment.setDropdownArrow(false, this.fragment.firstClassText);
            }
        } else {
            this.fragment.firstDropdown.setVisibility(View.GONE);
            this.fragment.firstDropdownOpen = false;
            this.fragment.setDropdownArrow(false, this.fragment.firstClassText);
        }

        // This is checked separately from the first branch, so a click on the first tab falls into
        // the else below and closes the second dropdown.
        if (id == R.id.second_class) {
            if (!this.fragment.secondDropdownOpen) {
                this.fragment.secondDropdown.setVisibility(View.VISIBLE);
                this.fragment.secondDropdownOpen = true;
                this.fragment.setDropdownArrow(true, this.fragment.secondClassText);
            } else {
                this.fragment.secondDropdown.setVisibility(View.GONE);
                this.fragment.secondDropdownOpen = false;
                this.fragment.setDropdownArrow(false, this.fragment.secondClassText);
            }
        } else {
            this.fragment.secondDropdown.setVisibility(View.GONE);
            this.fragment.secondDropdownOpen = false;
            this.fragment.setDropdownArrow(false, this.fragment.secondClassText);
        }

    }
}
