/*
 * Applies a group chosen in the second dropdown. Both selected indexes are taken from the item,
 * the dropdown closes, its label shows the group name, and the deputies reload from page 1.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.model.ClassifyDataModel;

class SecondClassItemClickListener implements AdapterView.OnItemClickListener {
    final DeputiesListFragment fragment;

    SecondClassItemClickListener(DeputiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassifyDataModel.SCName scName = (ClassifyDataModel.SCName) parent.getItemAtPosition(position);
        // The first-level index comes from the item's parent index, so a group picked from the
        // full list also sets its class filter. The all-groups entry keeps the class it was built
        // for.
        fragment.selectedFirstIdx = scName.getPIdx();
        fragment.selectedSecondIdx = scName.getIdx();
        //===================列表
        fragment.secondAdapter.notifyDataSetChanged();
        //===================筛选结果
        fragment.secondPopupLayout.setVisibility(View.GONE);
        fragment.secondExpanded = false;
        fragment.setArrowIcon(false, fragment.secondClassText);
        fragment.secondClassText.setText(scName.getSCName());

        // Called after the indexes are set because the task reads them when it starts.
        fragment.loadDeputies(true);

    }
}
