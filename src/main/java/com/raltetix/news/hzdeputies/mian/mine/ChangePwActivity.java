/*
 * Lets the user change the password. initViews binds the three password fields and hands this
 * activity to listener classes for back and submit. ChangePasswordTask sends the old and new
 * passwords to the server as MD5 hashes and reads the activity fields oldPwd and newPwd to do so,
 * so those fields must hold the entered text before the task is executed. On a zero result code
 * the server message is shown and the screen closes.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.CommonResults;
import com.raltetix.news.hzdeputies.param.ChangePasswordParam;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;

/*
* 个人中心-修改密码界面
* */
public class ChangePwActivity extends BaseActivity {
    private ImageButton backButton;
    private Button finishButton;
    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    String newPwd;
    String oldPwd;
    String confirmPwd;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw);
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarColor(R.color.app_color) // 状态栏颜色，不写默认透明色
                .init();
        initViews();
    }

    private void initViews()
    {
        oldPwdEdit=(EditText) findViewById(R.id.et_old);
        newPwdEdit=(EditText) findViewById(R.id.et_new);
        confirmPwdEdit=(EditText) findViewById(R.id.et_confirm_new);
        backButton=(ImageButton) findViewById(R.id.back_change_pw);
        backButton.setOnClickListener(new ChangePwBackListener(this));
        finishButton=(Button) findViewById(R.id.finish);
        finishButton.setOnClickListener(new ChangePwSubmitListener(this));
    }



    /*
    提交修改密码后台任务
     */
    class ChangePasswordTask extends AsyncTask<URL, Void, CommonResults> {

        /**
         * Computed once per task in onPreExecute and kept here for doInBackground, so the request
         * only ever carries the hashed values.
         */
        private String newPwdMd5;
        private String oldPwdMd5;
        @Override
        protected void onPreExecute() {
            // Hashing runs on the UI thread before doInBackground starts, and it reads the
            // activity fields as they are at execute time.
            newPwdMd5 = DeviceUtils.md5(newPwd);
            oldPwdMd5 = DeviceUtils.md5(oldPwd);
        }
        @Override
        protected CommonResults doInBackground(URL... urls) {
            ApiClient apiClient = new ApiClient(ChangePwActivity.this, 1);
            ChangePasswordParam param = new ChangePasswordParam();
            param.setOldPwd(oldPwdMd5);
            param.setNewPwd(newPwdMd5);
            // The session token goes in the query string, while the hashed passwords travel in the
            // param object.
            return apiClient.request("https://api.example/api/User/UpdatePassword?Token="+UserSession.getInstance().getToken(), param,CommonResults.class);
        }

        @Override
        protected void onPostExecute(CommonResults commonResults) {
            handleResult(commonResults);
        }
        protected void handleResult(CommonResults result){
            // Code 0 counts as success: the message is shown and the activity finishes. Any other
            // code shows the message but keeps the form open. A null result shows nothing.
            if (result!=null&&result.getCode()==0){
                Toast.makeText(ChangePwActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                finish();
            }else if (result!=null){
                Toast.makeText(ChangePwActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

}
