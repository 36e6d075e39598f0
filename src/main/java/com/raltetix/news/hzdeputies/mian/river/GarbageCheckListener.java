/*
 * Turns the garbage radio group's checked button into garbageStatus on AddRecordActivity: 0 for
 * the yes button, 1 for the no button, -1 otherwise.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.widget.RadioGroup;

import com.raltetix.news.hzdeputies.R;

class GarbageCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AddRecordActivity activity;

    GarbageCheckListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.hasGarbage_yeas:
                activity.garbageStatus = 0;
                break;
            case R.id.hasGarbage_no:
                activity.garbageStatus = 1;
                break;
            // Reached with -1 when the group's check is cleared, so garbageStatus returns to its
            // unset value.
            default:
                activity.garbageStatus = -1;
                break;
        }
    }
}
