/*
 * Turns the illegal-building radio group's checked button into buildingViolationStatus on
 * AddRecordActivity: 0 for the yes button, 1 for the no button, -1 otherwise.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.widget.RadioGroup;

import com.raltetix.news.hzdeputies.R;

class IllegalBuildingCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AddRecordActivity activity;

    IllegalBuildingCheckListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.hasIllegalBuilding_yeas:
                activity.buildingViolationStatus = 0;
                break;
            case R.id.hasIllegalBuilding_no:
                activity.buildingViolationStatus = 1;
                break;
            // Reached with -1 when the group's check is cleared, resetting buildingViolationStatus
            // to its unset value.
            default:
                activity.buildingViolationStatus = -1;
                break;
        }
    }
}
