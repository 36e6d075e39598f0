/*
 * Handles messages from ForgetPwCountdownTask and updates the activity's get-code text. Message 1
 * disables the text and shows the remaining seconds followed by a re-fetch label. Any other value
 * cancels the activity's timer, resets countdownSeconds to 60 and re-enables the text with its
 * get-code label.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.Handler;
import android.os.Message;

class ForgetPwCountdownHandler extends Handler {

    final ForgetPwActivity activity;

    ForgetPwCountdownHandler(ForgetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.getCodeText.setEnabled(false);
            activity.getCodeText.setText(activity.countdownSeconds + "s重新获取");
        } else {
            activity.countdownTimer.cancel();
            activity.countdownSeconds = 60;
            activity.getCodeText.setEnabled(true);
            activity.getCodeText.setText("获取验证码");
        }
    }
}
