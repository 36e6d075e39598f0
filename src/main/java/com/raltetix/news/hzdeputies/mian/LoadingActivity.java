/*
 * Startup screen that decides between the login page and the main tabs. Once the three runtime
 * permissions are granted, initPushAndPrefs starts the push service, keeps any pushed article from
 * the launching intent, submits device details if they were never accepted, and starts
 * UpdateDateTask on a plain thread. That task refreshes the local classify table when the server
 * timestamp differs, saves the timestamp to prefs and then posts message 0 to the handler.
 * NewspaperGroupTask loads server settings and chains into UserInfoTask, which checks the stored
 * token and ends in goToMain or goToLogin.
 */
package com.raltetix.news.hzdeputies.mian;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.common.AppConfig;
import com.raltetix.news.hzdeputies.common.GTPushMsgIntentService;
import com.raltetix.news.hzdeputies.common.GTPushService;
import com.raltetix.news.hzdeputies.db.DatabaseHelper;
import com.raltetix.news.hzdeputies.db.dao.ClassifyDao;
import com.raltetix.news.hzdeputies.db.dao.ClassifyRelationDao;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;
import com.raltetix.news.hzdeputies.model.ClassifyList;
import com.raltetix.news.hzdeputies.model.ClassifyRelation;
import com.raltetix.news.hzdeputies.model.CommonResults;
import com.raltetix.news.hzdeputies.model.GetUserInfoResult;
import com.raltetix.news.hzdeputies.model.NewspaperGroupResult;
import com.raltetix.news.hzdeputies.model.UpdateDateJson;
import com.raltetix.news.hzdeputies.param.ClassifyParam;
import com.raltetix.news.hzdeputies.param.FacilityParam;
import com.raltetix.news.hzdeputies.param.UpdateDateParam;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.c.PermissionHelper;
import com.igexin.sdk.PushManager;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.sql.SQLException;
import java.util.List;

/**
 * 向导页，通过页面判断登录状态跳转到登录页面或者进入到应用页面
 */
public class LoadingActivity extends BaseActivity {

    private AheadApplication app;
    private SharedPreferences prefs;
    private int localUpdateTime;//数据表修改表示
    /**
     * Timestamp that UpdateDateTask writes back to "uptime". It is reset to 0 whenever a classify
     * sync should be retried on the next launch.
     */
    private int serverUpdateTime;
    private ClassifyDao classifyDao;
    private ClassifyRelationDao classifyRelationDao;
    private Class pushServiceClass = GTPushService.class;
    private DatabaseHelper dbHelper;
    private int feedCode;//设备信息是否已提交，0 代表已提交
    private boolean isPush;
    private Article pushArticle;

    /**
     * Receives message 0, which UpdateDateTask sends from its background thread after the classify
     * check and the prefs write are done.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new LoadingHandler(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one goToLogin uses. LoginActivity calls setResult(0) after a
        // successful login, so that result continues into the main screen.
        if (requestCode == 0) {
            if (resultCode == 0) {
                goToMain();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadstate_layout);
        app = (AheadApplication) getApplication();

        dbHelper = getDatabaseHelper();
        // Opens the database on the UI thread before any background work uses dbHelper.
        dbHelper.getReadableDatabase();
        // Asks for storage, phone-state and coarse-location access under request code 0. The grant
        // result arrives in onRequestPermissionsResult, which continues startup by calling
        // initPushAndPrefs.
        PermissionHelper.requestPermissions(this, 0, new LoadingCallbackImpl(this), PermissionHelper.writeStoragePermission,
                PermissionHelper.readPhoneStatePermission, PermissionHelper.coarseLocationPermission);
    }

    /**
     * Second startup stage, run once the permissions are in place. Order matters here: prefs must
     * be assigned before SaveDeviceInfoTask or UpdateDateTask run, because both write through it.
     */
    final void initPushAndPrefs() {
        // 初始化推送服务
        PushManager.getInstance().initialize(this.getApplicationContext(), pushServiceClass);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GTPushMsgIntentService.class);
        // A launch from a notification carries INTENT_ISPUSH and the article to open. The article
        // is kept here until goToMain runs.
        isPush = getIntent().getBooleanExtra("INTENT_ISPUSH", false);
        if (isPush) {
            pushArticle = (Article) getIntent().getSerializableExtra("NEWS_DATA_LIST");
        }

        app.hasInitialized = true;
        PushManager.getInstance().turnOnPush(this.getApplicationContext());
        prefs = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        localUpdateTime = prefs.getInt("uptime", 0);//这个数字默认是0,
        feedCode = prefs.getInt("feedcode", 1);//设备信息未提交时提交一次
        //默认为1
        if (feedCode != 0) {
            new SaveDeviceInfoTask().execute();
        }
        //检查分类表更新时间，必要时同步分类数据

        Thread updateTimeStampThread = new Thread(new UpdateDateTask());
        updateTimeStampThread.start();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        if (permsRequestCode == 0) {
            // All three permissions must be granted. Any denial leaves the activity on this screen
            // with only a toast, and startup does not continue.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED&&grantResults[1] == PackageManager.PERMISSION_GRANTED&&grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                //权限请求成功回调
                initPushAndPrefs();
            } else {
                Toast.makeText(this, "您未赋予权限，app不能启动，请赋予权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        }
    }


    private void goToLogin() {
        // Clears the session, then opens the login page for result under request code 0. Its
        // outcome comes back through onActivityResult.
        UserSession.getInstance().clear();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 0);

    }

    private void goToMain() {
        Intent intent = new Intent(LoadingActivity.this, TransactionMainTabAct.class);
        intent.putExtra("INTENT_CHECK_UPDATE", true);
        startActivity(intent);
        // The main tabs are started first so the pushed article opens on top of them. finish then
        // removes this screen from the back stack.
        if (isPush) {
            openPushArticle();
        }
        finish();
    }

    private void openPushArticle() {
        if (pushArticle != null) {
            Intent intent = new Intent();

            intent.setClass(LoadingActivity.this, WebNewsHasCommentActivity.class);
            // Column name and id get empty and zero values here; only the article itself comes
            // from the push intent.
            intent.putExtra("INTENT_COLUMN_NAME", "");
            intent.putExtra("INTENT_COLUMN_ID", 0L);
            Bundle bundle = new Bundle();
            bundle.putSerializable("NEWS_DATA_LIST", pushArticle);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * Posts the device description. Its result decides whether later launches post it again.
     */
    private class SaveDeviceInfoTask extends AsyncTask<URL, Integer, CommonResults> {
        @Override
        protected CommonResults doInBackground(URL... urls) {
            return requestSaveDeviceInfo(urls);
        }

        @Override
        protected void onPostExecute(CommonResults result) {
            onSaveDeviceResult(result);
        }

        protected CommonResults requestSaveDeviceInfo(URL... urls) {
            ApiClient apiClient = new ApiClient(LoadingActivity.this, 1);

            FacilityParam param = new FacilityParam();
            param.setKey("YOUR_API_KEY");
            param.setDeviceToken(DeviceUtils.getDeviceKey(LoadingActivity.this));
            param.setTelNumber(DeviceUtils.getPhoneNumber(LoadingActivity.this));
            // The platform string is brand and model joined with '*', so brand X and model Y give
            // "X*Y". The screen size below is built the same way from AppConfig.
            param.setMobileplat(Build.BRAND + "*" + Build.MODEL);
            param.setOsVer(android.os.Build.VERSION.RELEASE);
            param.setGPS(" ");
            param.setMobileType("2");
            param.setNewspaperGroupIdx("8333");
            param.setScreenPoint(AppConfig.screenWidth + "*" + AppConfig.screenHeight);
            param.setKeyType("3");
            param.setUid(String.valueOf(UserSession.getInstance().getUserId()));
            return apiClient.request("https://api.news.example/api/Device/SaveDetailInfo", param, CommonResults.class);

        }

        protected void onSaveDeviceResult(CommonResults result) {
            // Only code 0 is stored, which sets feedCode to 0 and stops the submission on later
            // launches. A null or failed result leaves the default 1, so the next launch tries
            // again.
            if (result != null && result.getCode() == 0) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("feedcode", result.getCode());
                editor.commit();
            }
        }
    }


    /**
     * Checks the stored token by fetching the user's profile; it is started only from
     * NewspaperGroupTask.
     */
    private class UserInfoTask extends AsyncTask<URL, Integer, GetUserInfoResult> {
        @Override
        protected GetUserInfoResult doInBackground(URL... urls) {
            return requestUserInfo(urls);
        }

        @Override
        protected void onPostExecute(GetUserInfoResult result) {
            onUserInfoResult(result);
        }

        protected GetUserInfoResult requestUserInfo(URL... urls) {
            String token = UserSession.getInstance().getToken();
            // Without a token no request is made and null is returned, which leads to the login
            // page.
            if (token != null && token.length() != 0) {
                ApiClient apiClient = new ApiClient(LoadingActivity.this, 2);
                return apiClient.request("https://api.news.example/api/User/GetUserinfoByToken?Token=" + UserSession.getInstance().getToken(), null, GetUserInfoResult.class);

            } else {
                return null;
            }
        }

        protected void onUserInfoResult(GetUserInfoResult result) {
            super.onPostExecute(result);
            // A null result or a non-zero code goes to login. Code 0 with data saves the session
            // and opens the main tabs. Code 0 with no data triggers neither navigation.
            if (result != null) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        String currentToken = result.getToken();
                        // A missing token is stored as an empty string rather than null.
                        if (currentToken == null) {
                            currentToken = "";
                        }
                        UserSession.getInstance().save(result.getData().getUser_Name(), result.getData().getUser_RealName(), result.getData().getID(), currentToken, result.getData().getMobilePhone(), result.getData().getShowUserDepartName());
                        goToMain();
                    }
                } else {
                    goToLogin();
                }
            } else {
                goToLogin();
            }
        }
    }

    /**
     * Loads server-side settings for group id 8333, then chains into UserInfoTask.
     */
    class NewspaperGroupTask extends AsyncTask<URL, Integer, NewspaperGroupResult> {
        @Override
        protected NewspaperGroupResult doInBackground(URL... urls) {
            return requestNewspaperGroup(urls);
        }

        @Override
        protected void onPostExecute(NewspaperGroupResult result) {
            onNewspaperGroupResult(result);
        }

        protected NewspaperGroupResult requestNewspaperGroup(URL... urls) {
            ApiClient apiClient = new ApiClient(LoadingActivity.this, 2);
            return apiClient.request("http://api.news.example/api/Newspaper/GetNewspaperGroup?Id=8333", null, NewspaperGroupResult.class);
        }

        protected void onNewspaperGroupResult(NewspaperGroupResult result) {

            super.onPostExecute(result);

            if (result != null) {
                if (result.getCode() == 0) {//code为0是请求成功
                    if (result.getData() != null) {
                        //保存读取到的系统配置到全局
                        UserSession.getSettings().setEventUrl(result.getData().getHZZDomainEventUrl());
                        UserSession.getSettings().setServiceUrl(result.getData().getHZZDomainServiceUrl());
                        List<NewspaperGroupResult.Data.VerList> list = result.getData().getVerList();
                        // Only entries with TypeId 2 feed the application's update fields. If
                        // several entries match, the last one overwrites the earlier ones.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getTypeId() == 2) {
                                app.updateVersion = list.get(i).getVer();
                                app.updateUrl = list.get(i).getUrl();
                                app.updateNotes = list.get(i).getInfo();
                            }
                        }
                    }
                }
                // Any non-null response moves on to the token check, even with a non-zero code or
                // missing data. Only a null response goes straight to login.
                new UserInfoTask().execute();
            } else {
                goToLogin();
            }
        }
    }

    /**
     * Runs on its own thread because ApiClient.request returns its result directly here, and the
     * sync then writes to the database.
     */
    private class UpdateDateTask implements Runnable {
        @Override
        public void run() {
            ApiClient apiClient = new ApiClient(LoadingActivity.this, 2);
            UpdateDateParam param = new UpdateDateParam();
            param.setNewspaperIdx(Integer.parseInt("8333"));
            param.setType(4);
            UpdateDateJson json = apiClient.request("http://webapi.news.example/api/Article/GetClassifyLastUpdateDate", param, UpdateDateJson.class);
            if (json != null) {
                serverUpdateTime = json.getTimeStamp();
                // Sync is skipped only when a stamp was stored before and it equals the server's.
                // For example, local 1500 and server 1500 skip the sync, while local 0 and server
                // 1500 run it.
                if (localUpdateTime != 0 && localUpdateTime == serverUpdateTime) {
                } else {
                    // 分类表有更新或者以前没有更新过，需要进行更新操作
                    syncClassifyData();
                }
            } else {
                // With no server answer, a sync is tried only on a first run. Otherwise
                // serverUpdateTime keeps its current value, which is 0 on a fresh activity, and
                // that value is written to prefs below.
                if (localUpdateTime == 0) {
                    // 分类表没有更新过，需要进行更新操作
                    syncClassifyData();
                    serverUpdateTime = 0;
                }

            }

            // Written after the sync, so a failed classify fetch (which resets serverUpdateTime to
            // 0) leaves "uptime" at 0 and forces a new attempt on the next launch.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("uptime", serverUpdateTime);//serverUpdateTime默认是0
            editor.commit();
            // Message 0 tells the handler that the timestamp check and the prefs commit have
            // finished.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Fetches classifies of type 4 and rebuilds their relation rows. It is called from
     * UpdateDateTask's thread, so it blocks on the network and the database.
     */
    public void syncClassifyData() {
        ApiClient apiClient = new ApiClient(this, 2);
        ClassifyParam param = new ClassifyParam();
        param.setNid("8333");
        param.setTypeId(String.valueOf(4));

        ClassifyList list = apiClient.request("http://webapi.news.example/api/Article/Classify", param, ClassifyList.class);
        if (list != null && list.size() > 0) {
            try {
                classifyDao = new ClassifyDao(dbHelper);
                classifyRelationDao = new ClassifyRelationDao(dbHelper);
                try {

                    // Runs before saveClassifies, which creates one relation per classify with the
                    // same 4L. Exceptions from either step are printed and not rethrown, so
                    // UpdateDateTask still writes the timestamp afterwards.
                    classifyRelationDao.delete(4L);
                    saveClassifies(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            // 没有取到分类，不记下服务器时间，下次启动再同步
            serverUpdateTime = 0;
        }

    }

    private void saveClassifies(ClassifyList list) throws SQLException {
        for (int i = 0; i < list.size(); i++) {
            ClassifyInfo classifyObj = list.get(i);
            // Classifies are upserted, so repeated syncs update existing rows. Relations are plain
            // creates, paired with the delete in syncClassifyData.
            classifyDao.createOrUpdate(classifyObj);
            classifyRelationDao
                    .create(new ClassifyRelation(classifyObj, 4L, -1L));
        }
    }
}
