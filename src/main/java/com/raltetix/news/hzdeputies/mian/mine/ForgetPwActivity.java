/*
 * Runs the reset-password screen: the user enters a phone number, requests a verification code,
 * then submits that code with a new password. Both actions go through onClick, which checks the
 * network and validates input before it starts one of two AsyncTasks. Those tasks read the phone,
 * code and password fields that onClick stored on the activity, so the fields must be set before
 * execute is called. Requesting a code also starts a one-second timer for the resend label, which
 * onDestroy cancels, and a successful password change closes the screen.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.CommonResults;
import com.raltetix.news.hzdeputies.param.FindPasswordChangepdParam;
import com.raltetix.news.hzdeputies.param.FindPasswordJsonParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码
 */
public class ForgetPwActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEditText, codeEditText, newPasswordEditText, confirmPasswordEditText;
    TextView getCodeText;
    private Button submitButton;
    private ImageButton backButton;

    /**
     * Filled by onClick from the trimmed inputs and read later on a background thread by
     * GetCodeTask and ChangePasswordTask; each task sees whatever values these fields hold when
     * its doInBackground runs.
     */
    private String phone, checkCode, newPassword, confirmPassword;

    /**
     * Set by startCountdown and cancelled in onDestroy. countdownSeconds is the number first shown
     * on the resend label, so 60 gives "60s重新获取".
     */
    Timer countdownTimer;
    int countdownSeconds = 60;
    Handler countdownHandler = new ForgetPwCountdownHandler(ForgetPwActivity.this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pw);
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarColor(R.color.app_color).init();
        initViews();
    }

    private void initViews() {
        phoneEditText = findViewById(R.id.et_phone);
        codeEditText = findViewById(R.id.et_code);
        newPasswordEditText = findViewById(R.id.et_new);
        confirmPasswordEditText = findViewById(R.id.et_confirm_new);

        getCodeText = findViewById(R.id.tv_getcode);
        getCodeText.setOnClickListener(this);

        backButton = findViewById(R.id.back_forget_pw);
        backButton.setOnClickListener(this);

        submitButton = findViewById(R.id.finish);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode://获取验证码

                // When offline, the shared no-network toast is shown and nothing else starts, so
                // the countdown is not started either.
                if (!NetworkUtils.isNetworkAvailable(ForgetPwActivity.this)) {
                    MyToast.makeToast(ForgetPwActivity.this).show();
                    return;
                }

                phone = phoneEditText.getText().toString().trim();
                if (phone.length() == 0) {
                    Toast.makeText(this, R.string.warn_phone_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The format is checked only after the empty check, so an empty field gets its own
                // message.
                if (!isValidPhone(phone)) {
                    Toast.makeText(this, R.string.err_phone_format, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The countdown starts before the request is sent and does not depend on the
                // request's result. The label is disabled at once so it cannot be tapped again
                // during the countdown.
                startCountdown();

                new GetCodeTask().execute();//获取验证码

                break;
            case R.id.finish://提交

                if (!NetworkUtils.isNetworkAvailable(ForgetPwActivity.this)) {
                    MyToast.makeToast(ForgetPwActivity.this).show();
                    return;
                }

                phone = phoneEditText.getText().toString().trim();
                checkCode = codeEditText.getText().toString().trim();

                newPassword = newPasswordEditText.getText().toString().trim();
                confirmPassword = confirmPasswordEditText.getText().toString().trim();

                // Checks run in this order and stop at the first failure, each with its own toast:
                // phone present, phone format, code present, password present, password length,
                // confirmation present, confirmation equal.
                if (phone.length() == 0) {
                    Toast.makeText(this, R.string.input_phone, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isValidPhone(phone)) {
                    Toast.makeText(this, R.string.err_phone_format, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (checkCode.length() == 0) {
                    Toast.makeText(this, R.string.input_code, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (newPassword.length() == 0) {
                    Toast.makeText(this, R.string.err_loginpassword_miss, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is measured after trim, so 6 to 16 characters inclusive pass: "abc12" (5)
                // is rejected and "abc123" (6) passes, and spaces inside the password still count.
                if (newPassword.length() < 6 || newPassword.length() > 16) {
                    Toast.makeText(this, R.string.new_pass, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (confirmPassword.length() == 0) {
                    Toast.makeText(this, R.string.sure_pass, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (confirmPassword.length() != 0 && !newPassword.equals(confirmPassword)) {
                    Toast.makeText(this, R.string.warn_inpass, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The button stays unclickable until ChangePasswordTask's result handler restores
                // it, so one submit cannot start a second request.
                submitButton.setText("正在加载中···");
                submitButton.setClickable(false);

                new ChangePasswordTask().execute();
                break;
            case R.id.back_forget_pw:
                finish();
                break;
        }
    }

    public void startCountdown() {
        // Timer(true) runs its thread as a daemon, so it does not keep the process alive. The
        // first tick comes after one second, then one every second.
        countdownTimer = new Timer(true);
        getCodeText.setEnabled(false);
        getCodeText.setText(countdownSeconds + "s重新获取");
        TimerTask task = new ForgetPwCountdownTask(this);
        countdownTimer.schedule(task, 1000, 1000);
    }

    /**
     * 验证手机号
     */
    public static boolean isValidPhone(String phone) {
        // matches() needs the whole string to be exactly eleven digits: "12345678901" passes,
        // while "1234567890" (ten digits) or "+12345678901" fails. No prefix or range is checked.
        Pattern p = Pattern.compile("[0-9]{11}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    //获取验证码任务
    private class GetCodeTask extends AsyncTask<Void, Void, CommonResults> {

        /**
         * Sends only the stored phone to the forget-password endpoint and returns the parsed
         * CommonResults. It is called from doInBackground, so the network call stays off the main
         * thread.
         */
        protected CommonResults requestCode(Void... urls) {

            FindPasswordJsonParam param = new FindPasswordJsonParam();
            param.setPhone(phone);

            ApiClient client = new ApiClient(ForgetPwActivity.this, 2);
            return client.request("https://api.example/api/User/ForgetPassword", param, CommonResults.class);
        }

        protected void onCodeResult(CommonResults result) {

            // A null result shows nothing. Otherwise the server's own message is shown whether the
            // code is 0 or not.
            if (result != null) {
                if (result.getCode() == 0) {

                    Toast.makeText(ForgetPwActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(ForgetPwActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }


        @Override
        protected CommonResults doInBackground(Void... params) {
            return requestCode(params);
        }

        @Override
        protected void onPostExecute(CommonResults result) {
            onCodeResult(result);
        }
    }

    //找回密码
    private class ChangePasswordTask extends AsyncTask<URL, Void, CommonResults> {

        /**
         * The new password is sent as its md5 digest rather than as typed, with the check code in
         * the body and the phone appended to the query string.
         */
        protected CommonResults requestChangePassword(URL... urls) {

            ApiClient client = new ApiClient(ForgetPwActivity.this, 1);

            FindPasswordChangepdParam param = new FindPasswordChangepdParam();
            param.setNewPwd(DeviceUtils.md5(newPassword));
            param.setCheckCode(checkCode);

            return client.request("https://api.example/api/User/ChangePassword?Phone=" + phone, param, CommonResults.class);
        }

        /**
         * 获取结果
         *
         * @param result
         */
        protected void onChangePasswordResult(CommonResults result) {

            // Only code 0 counts as success and closes the screen. A null result or any other code
            // shows the fixed failure text instead of the server message.
            if (result != null && result.getCode() == 0) {

                Toast.makeText(ForgetPwActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                finish();

            } else {

                Toast.makeText(ForgetPwActivity.this, "找回密码失败", Toast.LENGTH_SHORT).show();
            }

            // Runs on both paths, so the button is usable again after a failed attempt.
            submitButton.setText("完成");
            submitButton.setClickable(true);
        }


        @Override
        protected CommonResults doInBackground(URL... params) {
            return requestChangePassword(params);
        }

        @Override
        protected void onPostExecute(CommonResults result) {
            onChangePasswordResult(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownTimer is null if no code was ever requested. cancel discards the scheduled
        // task, so no tick runs after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
