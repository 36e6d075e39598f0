/*
 * Applies a first-level class chosen in the first dropdown. It rebuilds the second-level list for
 * that class, stores the selection in the fragment, closes the dropdown, updates both header
 * labels and reloads the deputies from page 1.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.model.ClassifyDataModel;

class FirstClassItemClickListener implements AdapterView.OnItemClickListener {
    final DeputiesListFragment fragment;

    FirstClassItemClickListener(DeputiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassifyDataModel firstModel = (ClassifyDataModel) parent.getItemAtPosition(position);
        //===================根据一级获取对应的二级列表
        fragment.secondClasses.clear();
        // The new all-groups entry carries the chosen class as its pIdx, so picking it later keeps
        // the first-level filter. For example, choosing class 5 gives an entry with idx -1 and
        // pIdx 5, which SecondClassItemClickListener turns into selections 5 and -1.
        ClassifyDataModel.SCName allSecond = new ClassifyDataModel.SCName();
        allSecond.setIdx(-1);
        allSecond.setPIdx(firstModel.getPNameList().getIdx());
        allSecond.setSCName("全部代表小组");
        fragment.secondClasses.add(allSecond);
        // The all entry (idx -1) lists the groups of every class; any other class lists only its
        // own groups, or none if it has no group list.
        if (firstModel.getPNameList().getIdx() == -1) {
            for (int i = 0; i < fragment.firstClasses.size(); i++)
                if (fragment.firstClasses.get(i).getSCNameList() != null)
                    fragment.secondClasses.addAll(fragment.firstClasses.get(i).getSCNameList());
        } else {
            if (firstModel.getSCNameList() != null)
                fragment.secondClasses.addAll(firstModel.getSCNameList());
        }
        //===================列表
        fragment.firstAdapter.notifyDataSetChanged();
        fragment.secondAdapter.notifyDataSetChanged();
        //======================筛选结果
        fragment.selectedFirstIdx = firstModel.getPNameList().getIdx();
        // Reset to -1 to match the all-groups label set below.
        fragment.selectedSecondIdx = -1;
        fragment.firstPopupLayout.setVisibility(View.GONE);
        fragment.firstExpanded = false;
        fragment.setArrowIcon(false, fragment.firstClassText);
        fragment.firstClassText.setText(firstModel.getPNameList().getPName());
        fragment.secondClassText.setText("全部代表小组");

        // Runs after both indexes are set, because the task reads them when it starts.
        fragment.loadDeputies(true);

        Log.d("gggggg", fragment.secondClasses.size() + "=====");
    }
}
