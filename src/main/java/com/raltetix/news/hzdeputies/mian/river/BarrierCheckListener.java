/*
 * Turns the barrier radio group's checked button into barrierStatus on AddRecordActivity: 0 for
 * the yes button, 1 for the no button, -1 for anything else.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.widget.RadioGroup;

import com.raltetix.news.hzdeputies.R;

class BarrierCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AddRecordActivity activity;

    BarrierCheckListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.hasBarrier_yeas:
                activity.barrierStatus = 0;
                break;
            case R.id.hasBarrier_no:
                activity.barrierStatus = 1;
                break;
            // Also reached with -1 when the group's check is cleared, which puts barrierStatus
            // back to its unset value.
            default:
                activity.barrierStatus = -1;
                break;
        }
    }
}
