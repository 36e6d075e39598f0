/*
 * Login screen that checks a phone-number user name and a password against the server and stores
 * the resulting profile. onClick validates the input, disables the button and starts LoginTask.
 * LoginTask authenticates, exchanges the returned token for user details, and on success saves
 * them to UserSession, sets result 0 for the caller and finishes. The back key is intercepted, so
 * two presses within two seconds exit the whole app.
 */
package com.raltetix.news.hzdeputies.mian;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.mine.ForgetPwActivity;
import com.raltetix.news.hzdeputies.model.GetUserInfoResult;
import com.raltetix.news.hzdeputies.model.LoginJsonResult;
import com.raltetix.news.hzdeputies.param.GetUserInfoParam;
import com.raltetix.news.hzdeputies.param.LoginJsonParam;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final String EMPTY_TEXT = null;
    private EditText userNameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private TextView forgetPwView;
    private AheadApplication app;
    /**
     * Time of the last back press that showed the exit warning. It starts at 0, so the first press
     * always warns.
     */
    private long lastBackPressTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login);
        app = (AheadApplication) getApplication();
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarColor(R.color.app_color).init();
        initViews();
        bindListeners();
    }


    private void bindListeners() {
        loginButton.setOnClickListener(this);
        forgetPwView.setOnClickListener(this);
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        userNameEdit = findViewById(R.id.use_name);
        // Prefills the user name stored in the session.
        userNameEdit.setText(UserSession.getInstance().getUserName());
        passwordEdit = findViewById(R.id.password_use);
        loginButton = findViewById(R.id.userlogin);
        forgetPwView = findViewById(R.id.forget_pass);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pass: {
                Intent intent = new Intent(this, ForgetPwActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.userlogin:
                String userName = userNameEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty name, name not exactly
                // 11 digits, empty password.
                if (userName.length() == 0) {
                    Toast.makeText(this, R.string.err_username_miss, Toast.LENGTH_SHORT).show();
                } else if (!isValidPhone(userName)) {
                    Toast.makeText(this, R.string.err_phone_format, Toast.LENGTH_SHORT).show();
                } else if (password.length() == 0) {
                    Toast.makeText(this, R.string.err_loginpassword_miss, Toast.LENGTH_SHORT).show();
                } else {
                    loginButton.setText("正在登录···");
                    // The button stays disabled until onLoginResult re-enables it on failure, so a
                    // second task cannot start while one is running.
                    loginButton.setClickable(false);
                    new LoginTask().execute();
                }
                break;
            default:
                break;
        }
    }


    private class LoginTask extends AsyncTask<URL, Integer, GetUserInfoResult> {
        private String message;
        /**
         * Inputs are read when the task is constructed on the UI thread, so doInBackground never
         * touches the views.
         */
        String userName = userNameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        @Override
        protected GetUserInfoResult doInBackground(URL... urls) {
            return requestLogin(urls);
        }

        @Override
        protected void onPostExecute(GetUserInfoResult result) {
            onLoginResult(result);
        }

        /**
         * Makes two requests in sequence. CheckUserPWD gets the MD5 of the password and the device
         * key; only if it returns code 0 is GetUserinfoByToken called with the issued token. Any
         * null response or a non-zero login code yields null.
         */
        protected GetUserInfoResult requestLogin(URL... urls) {
            GetUserInfoParam param = new GetUserInfoParam();
            LoginJsonParam loginParam = new LoginJsonParam();

            loginParam.setUid(userName);
            loginParam.setPwd(DeviceUtils.md5(password));
            loginParam.setDeviceKey(DeviceUtils.getDeviceKey(LoginActivity.this));
            loginParam.setNewsPaperGroupId("8333");

            ApiClient loginClient = new ApiClient(LoginActivity.this, 1);
            ApiClient userInfoClient = new ApiClient(LoginActivity.this, 2);
            LoginJsonResult loginResult = loginClient.request("https://api.news.example/api/Auth/CheckUserPWD", loginParam, LoginJsonResult.class);
            if (loginResult != null) {
                // The server message is kept even on failure so onLoginResult can show it.
                message = loginResult.getMessage();
                if (loginResult.getCode() == 0) {
                    param.setToken(loginResult.getToken());
                    GetUserInfoResult userInfoResult = userInfoClient.request("https://api.news.example/api/User/GetUserinfoByToken", param, GetUserInfoResult.class);
                    if (userInfoResult != null) {
                        return userInfoResult;
                    }

                }
            }

            return null;
        }

        protected void onLoginResult(GetUserInfoResult result) {
            // Shown whatever the outcome, so a failed login still displays the server's text when
            // there is any.
            if (message != null && message.length() > 0) {
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
            if (result != null) {
                if (result.getCode() == 0) {
                    saveUserInfo(result);
                    // Result 0 is what LoadingActivity checks in onActivityResult before
                    // continuing to the main tabs.
                    setResult(0);
                    hideKeyboard();
                    // When the caller passes ISSKIP, this page opens the main tabs itself before
                    // finishing.
                    if (getIntent().getBooleanExtra("ISSKIP", false)) {
                        Intent intent = new Intent(LoginActivity.this, TransactionMainTabAct.class);
                        intent.putExtra("INTENT_CHECK_UPDATE", true);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    loginButton.setText("登录");
                    loginButton.setClickable(true);
                }
            } else {
                loginButton.setText("登录");
                loginButton.setClickable(true);
            }
        }

    }

    /**
     * 保存用户信息
     *
     * @param result 获取到的用户信息结果
     */
    private void saveUserInfo(GetUserInfoResult result) {
        // The token is stored as the server returned it, without the empty-string substitution
        // that LoadingActivity applies.
        UserSession.getInstance().save(result.getData().getUser_Name(), result.getData().getUser_RealName(), result.getData().getID(), result.getToken(), result.getData().getMobilePhone(), result.getData().getShowUserDepartName());
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t=10000 warns and records 10000. A second press at 11500, 1500
            // ms later, exits. A press at 12500 would warn again instead.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), R.string.warn_exit_msg, Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Finishes this screen, asks the application to finish its other activities, then
                // ends the process.
                finish();
                app.finishAll();
                System.exit(0);
            }
            // Every back key-down is consumed, so the default back handling never runs on this
            // screen.
            return true;
        }
        return super.dispatchKeyEvent(event);


    }

    /**
     * 验证手机号合法性
     *
     * @param phone 手机号
     * @return 是否为 11 位数字
     */
    public static boolean isValidPhone(String phone) {
        // matches() needs the whole string to be exactly 11 digits. "12345678901" passes; 10 or 12
        // digits, a space or a '+' fail.
        Pattern pattern = Pattern.compile("[0-9]{11}");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (this.getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
