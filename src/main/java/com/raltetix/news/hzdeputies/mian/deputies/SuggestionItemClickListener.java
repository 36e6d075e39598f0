/*
 * Opens SuggestionDetailsActivity for a tapped list row, passing the row's detail URL and a fixed
 * title as extras.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.model.SuggestionResult;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final DeputySuggestionFragment fragment;

    SuggestionItemClickListener(DeputySuggestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SuggestionResult.Model.DataModel model = (SuggestionResult.Model.DataModel)parent.getItemAtPosition(position);
        // A null item opens nothing, so taps on rows that carry no data item, such as an added
        // header or footer, are ignored.
        if(model!=null){
            Intent intent = new Intent(fragment.getActivity(),SuggestionDetailsActivity.class);
            intent.putExtra("INTENT_LINK_URL",model.getDetailUrl());
            intent.putExtra("TITLE", "议案建议内容");
            fragment.startActivity(intent);
        }
    }
}
