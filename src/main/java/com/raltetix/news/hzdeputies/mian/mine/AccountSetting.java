/*
 * Shows the account screen. The real name and phone number come from the intent extras and fill
 * two text views. The back button, the change-password text and the logout button each pass this
 * activity to their own listener class, which carries out the action. Nothing is fetched here, so
 * the screen only reflects the extras given at launch.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

/*
* 个人中心-- 账号设置界面
* */
public class AccountSetting extends BaseActivity {
    private Button exitAccountButton;
    private TextView nameText;
    private ImageButton backButton;
    private TextView changePwText;
    private String telephone;
    private String realName;
    private TextView phoneText;
    AheadApplication app;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_setting);
        // The status bar is tinted with the app color and laid out against the top_view
        // placeholder.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarColor(R.color.app_color) // 状态栏颜色，不写默认透明色
                .init();
        app= (AheadApplication) getApplication();
        // A missing extra yields null, and setText(null) leaves the view empty rather than
        // failing.
        realName=getIntent().getStringExtra("REALNAME");
        telephone=getIntent().getStringExtra("TELEPHONE");
        phoneText= (TextView) findViewById(R.id.tv_phone);
        phoneText.setText(telephone);
        nameText= (TextView) findViewById(R.id.tv_name);
        nameText.setText(realName);
        backButton= (ImageButton) findViewById(R.id.back_account_setting);
        backButton.setOnClickListener(new AccountSettingFinishListener(this));
        changePwText=(TextView)findViewById(R.id.tv_change_pw);changePwText.setOnClickListener(new AccountSettingChangePwListener(this));
        exitAccountButton=(Button) findViewById(R.id.exit_account);
        exitAccountButton.setOnClickListener(new AccountSettingLogoutListener(this));

    }


}
