/*
 * Turns the debris radio group's checked button into trashStatus on AddRecordActivity: 0 for the
 * yes button, 1 for the no button, -1 otherwise.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.widget.RadioGroup;

import com.raltetix.news.hzdeputies.R;

class DebrisCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AddRecordActivity activity;

    DebrisCheckListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.hasDebris_yeas:
                activity.trashStatus = 0;
                break;
            case R.id.hasDebris_no:
                activity.trashStatus = 1;
                break;
            // A cleared group reports -1 and ends here, resetting trashStatus to its unset value.
            default:
                activity.trashStatus = -1;
                break;
        }
    }
}
