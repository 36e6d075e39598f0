package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

class SubmitReachPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final EventSubmitActivity activity;

    SubmitReachPickerListener(EventSubmitActivity activity) {
        this.activity = activity;
    }

    /**
     * Only options1 is read, as an index into rivers. It sets the reach name and id and shows
     * the name.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        activity.reachName = activity.rivers.get(options1).getNAME();
        activity.reachId = activity.rivers.get(options1).getREACH_ID();
        activity.riverNameView.setText(activity.reachName);
    }
}
