/*
 * Turns the outlet radio group's checked button into outletStatus on AddRecordActivity: 0 for the
 * yes button, 1 for the no button, -1 otherwise.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.widget.RadioGroup;

import com.raltetix.news.hzdeputies.R;

class OutletCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AddRecordActivity activity;

    OutletCheckListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.hasOutLet_yeas:
                activity.outletStatus = 0;
                break;
            case R.id.hasOutLet_no:
                activity.outletStatus = 1;
                break;
            // Reached with -1 when the group's check is cleared, so outletStatus goes back to its
            // unset value.
            default:
                activity.outletStatus = -1;
                break;
        }
    }
}
