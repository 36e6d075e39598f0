/*
 * Stores the event category chosen in a two-level picker on EventSubmitActivity and shows it in
 * the category view.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

class CategoryPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final EventSubmitActivity activity;

    CategoryPickerListener(EventSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        activity.eventType = activity.eventTypeChildren.get(options1).get(option2).getName();
        activity.eventTypeView.setText(activity.eventType);
    }
}
