/*
 * Turns the checked button of a yes/no radio group into the activity's pollutionStatus code: yes
 * gives 0 and no gives 1.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.widget.RadioGroup;

import com.raltetix.news.hzdeputies.R;

class CprRunNormalCheckListener implements RadioGroup.OnCheckedChangeListener{
    final   AddRecordActivity activity;

    CprRunNormalCheckListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        if (i == R.id.isCprRunNormal_yeas) {
            activity.pollutionStatus = 0;

        } else if (i == R.id.isCprRunNormal_no) {
            activity.pollutionStatus = 1;
        } else {
            // Any other id, such as the -1 a radio group reports when its check is cleared, marks
            // the answer as unset.
            activity.pollutionStatus = -1;
        }
    }

}
