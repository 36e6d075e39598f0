/*
 * Checks the change password form on submit and starts the activity's ChangePasswordTask only when
 * every check passes. The checks run in a fixed order and stop at the first failure, each with its
 * own toast. The trimmed inputs are written to the activity's oldPwd, newPwd and confirmPwd fields
 * before any check, so the task works from the same values that were checked.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.views.MyToast;

class ChangePwSubmitListener implements View.OnClickListener {

    final ChangePwActivity activity;

    ChangePwSubmitListener(ChangePwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no network the form is not read at all, and MyToast shows its message instead.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            MyToast.makeToast(activity).show();
        } else {
            activity.oldPwd = activity.oldPwdEdit.getText().toString().trim();
            activity.newPwd = activity.newPwdEdit.getText().toString().trim();
            activity.confirmPwd = activity.confirmPwdEdit.getText().toString().trim();
            if (activity.oldPwd.length() == 0) {
                Toast.makeText(activity, R.string.yuan_pass, Toast.LENGTH_SHORT).show();
            } else if (activity.newPwd.length() == 0) {
                Toast.makeText(activity, R.string.new_pass, Toast.LENGTH_SHORT).show();
            } else if (activity.newPwd.length() < 6 || activity.newPwd.length() > 16) {
                Toast.makeText(activity, "密码格式不正确，请重新输入！", Toast.LENGTH_SHORT).show();
            } else if (activity.confirmPwd.length() == 0) {
                Toast.makeText(activity, R.string.sure_pass, Toast.LENGTH_SHORT).show();
            } else if (!activity.newPwd.equals(activity.confirmPwd)) {
                Toast.makeText(activity, R.string.warn_inpass, Toast.LENGTH_SHORT).show();
            } else {
                // The inner task is created against this activity instance and runs
                // asynchronously.
                activity.new ChangePasswordTask().execute();
            }
        }
    }
}
