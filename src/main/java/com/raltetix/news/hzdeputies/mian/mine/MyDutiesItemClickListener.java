/*
 * Opens the detail screen for a tapped entry in the MyDutiesActivity list in edit mode, passing
 * the entry's detail URL and idx.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.mian.deputies.DutiesDetailActivity;
import com.raltetix.news.hzdeputies.mian.deputies.SubmitDutyActivity;
import com.raltetix.news.hzdeputies.model.MyDutiesResult;

class MyDutiesItemClickListener implements AdapterView.OnItemClickListener {



    final MyDutiesActivity activity;


    MyDutiesItemClickListener(MyDutiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the AdapterView's own adapter. It must be a
        // MyDutiesResult.Model.DataModel or the cast throws.
        MyDutiesResult.Model.DataModel bean = (MyDutiesResult.Model.DataModel) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, DutiesDetailActivity.class);
        intent.putExtra("INTENT_LINK_URL", bean.getDetailUrl());
        intent.putExtra("DETAIL_ID", bean.getIdx());
        intent.putExtra("ISEDIT", true);
        // Started for a result under SubmitDutyActivity.EDIT_DUTY_CODE, so MyDutiesActivity
        // receives the edit screen's result with that request code.
        activity.startActivityForResult(intent, SubmitDutyActivity.EDIT_DUTY_CODE);
    }
}
