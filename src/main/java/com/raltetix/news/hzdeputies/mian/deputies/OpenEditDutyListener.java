/*
 * Opens SubmitDutyActivity in edit mode for the detail shown by DutiesDetailActivity, passing its
 * detail id. It uses startActivityForResult with EDIT_DUTY_CODE, so the result comes back to that
 * activity under this code.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.content.Intent;
import android.view.View;

class OpenEditDutyListener implements View.OnClickListener {
    final DutiesDetailActivity activity;

    OpenEditDutyListener(DutiesDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, SubmitDutyActivity.class);
        intent.putExtra("DETAIL_ID", this.activity.detailId);
        intent.putExtra("ISEDIT", true);
        this.activity.startActivityForResult(intent, SubmitDutyActivity.EDIT_DUTY_CODE);
    }
}
