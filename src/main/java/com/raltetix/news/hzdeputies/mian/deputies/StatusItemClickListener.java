/*
 * Applies a tapped status choice. It stores the item's value as the filter, moves the row
 * highlight, closes the status dropdown with its label showing the chosen name, and reloads page 1
 * so the list matches the new filter. The type filter stays as it was.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.model.SuggestionClassifyResult;

class StatusItemClickListener implements AdapterView.OnItemClickListener {
    final DeputySuggestionFragment fragment;

    StatusItemClickListener(DeputySuggestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SuggestionClassifyResult.StatusModel model = (SuggestionClassifyResult.StatusModel) parent.getItemAtPosition(position);
        this.fragment.selectedStatus = model.getValue();
        this.fragment.statusAdapter.notifyDataSetChanged();
        this.fragment.secondDropdown.setVisibility(View.GONE);
        this.fragment.secondClassText.setText(model.getName());
        this.fragment.setDropdownArrow(false, this.fragment.secondClassText);
        this.fragment.secondDropdownOpen = false;
        this.fragment.loadSuggestions(true);
    }
}
