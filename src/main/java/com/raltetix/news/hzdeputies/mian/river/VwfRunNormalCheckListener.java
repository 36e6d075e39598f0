/*
 * Stores the answer of one yes/no radio group as an int in AddRecordActivity.ruralSewageStatus
 * each time the checked button changes.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.widget.RadioGroup;

import com.raltetix.news.hzdeputies.R;

class VwfRunNormalCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The activity whose ruralSewageStatus this listener overwrites on each check change; nothing
     * is read back from it here.
     */
    final AddRecordActivity activity;

    VwfRunNormalCheckListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // isVwfRunNormal_yeas stores 0 and isVwfRunNormal_no stores 1. Any other id, such as -1
        // after the group is cleared, stores -1.
        switch (checkedId) {
            case R.id.isVwfRunNormal_yeas:
                activity.ruralSewageStatus = 0;
                break;
            case R.id.isVwfRunNormal_no:
                activity.ruralSewageStatus = 1;
                break;
            default:
                activity.ruralSewageStatus = -1;
                break;
        }
    }
}
