/*
 * Applies a tapped type choice. It stores the item's value as the filter, moves the row highlight,
 * closes the type dropdown with its label showing the chosen name, and reloads page 1 so the list
 * matches the new filter. The status filter stays as it was.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.model.SuggestionClassifyResult;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final DeputySuggestionFragment fragment;

    TypeItemClickListener(DeputySuggestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SuggestionClassifyResult.TypesModel model = (SuggestionClassifyResult.TypesModel) parent.getItemAtPosition(position);
        this.fragment.selectedType = model.getValue();
        this.fragment.typeAdapter.notifyDataSetChanged();
        this.fragment.firstDropdown.setVisibility(View.GONE);
        this.fragment.firstClassText.setText(model.getName());
        this.fragment.setDropdownArrow(false, this.fragment.firstClassText);
        this.fragment.firstDropdownOpen = false;
        this.fragment.loadSuggestions(true);
    }
}
