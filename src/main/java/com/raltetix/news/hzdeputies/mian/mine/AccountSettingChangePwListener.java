/*
 * Click handler on the account settings screen that opens the password change screen, using the
 * AccountSetting activity both as the intent's context and as the activity that launches it.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.view.View;

class AccountSettingChangePwListener implements View.OnClickListener {

    final AccountSetting setting;

    AccountSettingChangePwListener(AccountSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(setting, ChangePwActivity.class);
        setting.startActivity(intent);
    }
}
