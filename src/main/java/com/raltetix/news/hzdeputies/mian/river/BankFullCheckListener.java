/*
 * Turns the bank-full radio group's checked button into a status code on AddRecordActivity: 0 for
 * the yes button, 1 for the no button, -1 otherwise.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.widget.RadioGroup;

import com.raltetix.news.hzdeputies.R;

class BankFullCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AddRecordActivity activity;

    BankFullCheckListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.isBankFull_yeas:
                activity.bankFullStatus = 0;
                break;
            case R.id.isBankFull_no:
                activity.bankFullStatus = 1;
                break;
            // Any other id lands here, including -1, which RadioGroup passes when the check is
            // cleared, so the status goes back to unset.
            default:
                activity.bankFullStatus = -1;
                break;
        }
    }
}
