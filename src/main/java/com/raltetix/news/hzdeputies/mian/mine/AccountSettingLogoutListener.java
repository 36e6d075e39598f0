/*
 * Logs the user out when clicked: it calls finishAll on the AccountSetting screen's app object,
 * empties the shared UserSession, then opens LoginActivity for a result with an ISSKIP extra of
 * true.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.view.View;

import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.LoginActivity;

class AccountSettingLogoutListener implements View.OnClickListener {

    final AccountSetting setting;

    AccountSettingLogoutListener(AccountSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        setting.app.finishAll();
        // The session is emptied before LoginActivity starts, so the login screen opens with no
        // user still stored.
        UserSession.getInstance().clear();
        Intent intent = new Intent(setting, LoginActivity.class);
        intent.putExtra("ISSKIP", true);
        setting.startActivityForResult(intent, 0);
    }
}
