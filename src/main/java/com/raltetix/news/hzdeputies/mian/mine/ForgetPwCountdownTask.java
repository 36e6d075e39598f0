/*
 * Countdown tick for the forgot password screen, run on the Timer's thread. It only changes
 * countdownSeconds and posts a message, leaving every text update to the activity's
 * countdownHandler.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.Message;

import java.util.TimerTask;

class ForgetPwCountdownTask extends TimerTask {

    final ForgetPwActivity activity;

    ForgetPwCountdownTask(ForgetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        // Starting from 60, the ticks send what 1 with 59 down to 1. The tick that finds 1 sends
        // what 0 without decrementing, which ends the countdown.
        if (activity.countdownSeconds == 1) {
            message.what = 0;
        } else {
            activity.countdownSeconds--;
            message.what = 1;
        }
        activity.countdownHandler.sendMessage(message);
    }
}
