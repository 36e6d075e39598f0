/*
 * Back action for EventSubmitActivity: it hides the soft keyboard and then closes the screen.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

import com.raltetix.news.hzdeputies.c.KeyboardUtils;

class HideKeyboardClickListener implements View.OnClickListener {
    final EventSubmitActivity activity;

    HideKeyboardClickListener(EventSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //添加一个隐藏软键盘的操作
        KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
        // finish comes after hiding, while the activity and its focused view are still valid for
        // the keyboard call.
        activity.finish();
    }
}
