/*
 * Click handler that closes the AccountSetting screen it was built with by calling finish on it,
 * keeping no state of its own.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;

class AccountSettingFinishListener implements View.OnClickListener {

    final AccountSetting setting;

    AccountSettingFinishListener(AccountSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.finish();
    }
}
