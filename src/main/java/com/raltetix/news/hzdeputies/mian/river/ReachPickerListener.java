/*
 * Records the river reach picked in a one-level picker on AddRecordActivity, storing its name and
 * id and showing the name.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

class ReachPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final AddRecordActivity activity;

    ReachPickerListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        activity.riverNameText = activity.riverList.get(options1).getNAME();
        // The id comes from the same list entry as the name, so the two always describe one reach.
        activity.riverId = activity.riverList.get(options1).getREACH_ID();
        activity.riverNameView.setText(activity.riverNameText);
    }
}
