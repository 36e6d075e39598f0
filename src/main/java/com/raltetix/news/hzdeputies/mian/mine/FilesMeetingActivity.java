/*
 * Shows a paged, searchable list of files or meeting arrangements fetched from the URL passed in
 * the intent. loadFiles creates a MeetingFilesTask for each load. A refresh resets pageIndex to 1
 * and clears the list; otherwise the task moves to the next page and appends. Results land in the
 * meetings list shared with MeetingFilesAdapter. keyword is sent with every request, and listener
 * classes receive this activity, which offers loadFiles, isLoading and downloadAndOpen. Opening a
 * file reuses a local copy under the download path or downloads it first, then shows it in the
 * QbSdk file reader.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.MeetingFilesAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.KeyboardUtils;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.c.ScreenUtils;
import com.raltetix.news.hzdeputies.common.AppConfig;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.MeetingFilesResult;
import com.raltetix.news.hzdeputies.param.MeetingFilesParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
* 个人中心- 人大会文件\会议安排界面
* */
public class FilesMeetingActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageButton backButton;
    MyRefreshListView listView;
    private RelativeLayout searchLayout;
    private View noContentView;//当没有数据的时候,设置一个提示图片
    private TextView showSearchText;
    private MoreFooter footer;
    private String linkUrl;
    private MeetingFilesAdapter adapter;
    private String title;
    EditText searchEdit;
    private ImageView clearSearchView;
    int listType;
    private MeetingFilesTask loadTask;
    private List<MeetingFilesResult.Model.DataModel> meetings = new ArrayList<>();// 人大会文件\会议安排数据model列表
    /**
     * Stays 0 only until the first task runs. onPreExecute sets it to 1 for a refresh or adds one
     * for load-more, so the first load gives 1 and one load-more then gives 2.
     */
    private int pageIndex = 0;
    /**
     * Sent as the title filter, and empty means no filter.
     */
    String keyword = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_meet);

        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true, 0.2f) // 深色模式要加
                .init();
        listType = getIntent().getIntExtra("WITCH", 0);
        linkUrl = getIntent().getStringExtra("INTENT_LINK_URL");//联网的链接
        title = getIntent().getStringExtra("TITLE");//标题
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.text_title)).setText(title);
        showSearchText = (TextView) findViewById(R.id.tv_showsearch);
        showSearchText.setOnClickListener(this);
        searchLayout = (RelativeLayout) findViewById(R.id.editsearch);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearSearchView = (ImageView) findViewById(R.id.iv_clear);
        clearSearchView.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.back_files_meeting);
        backButton.setOnClickListener(this);
        listView = (MyRefreshListView) findViewById(R.id.listview_files);
        adapter = new MeetingFilesAdapter(this, meetings);
        listView.setAdapter(adapter);
        listView.instantLoad(this, true);
        footer = new MoreFooter(this);
        footer.reset();
        // The footer starts detached. onPostExecute attaches it whenever the empty-state header is
        // not being shown.
        listView.removeFooterView(footer);//最开始不显示更多footer视图
        // The first load starts before the refresh, scroll and click listeners are attached.
        loadFiles(true);
        listView.setOnRefreshHeaderListener(new ReloadCallback(this));
        listView.setOnScrollListener(new MeetingLoadMoreListener(this));
        listView.setOnItemClickListener(new MeetingFileClickListener(this));
    }

    final boolean isLoading() {//是否正在请求数据
        // True only while the task is RUNNING. execute moves a task into that state before
        // onPreExecute, so a finished or unstarted task reads false.
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /*
    请求工作文件或者会议安排列表数据
     */
    final void loadFiles(boolean refresh) {
        // A new task is created on each call because an AsyncTask can execute only once. The field
        // keeps the latest one for isLoading.
        loadTask = new MeetingFilesTask(refresh);
        loadTask.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                searchLayout.setVisibility(View.GONE);
                showSearchText.setVisibility(View.VISIBLE);
                searchEdit.setText("");
                // The keyword is cleared before reloading so the refreshed first page is
                // unfiltered.
                keyword = "";
                loadFiles(true);

                KeyboardUtils.hideKeyboard(this, getCurrentFocus());
                break;
            case R.id.back_files_meeting:
                KeyboardUtils.hideKeyboard(this, getCurrentFocus());
                finish();
                break;
            case R.id.tv_showsearch:
                searchLayout.setVisibility(View.VISIBLE);
                showSearchText.setVisibility(View.GONE);
                searchEdit.setFocusable(true);
                searchEdit.requestFocus();
                KeyboardUtils.showKeyboard(searchEdit, this);
                break;
        }
    }

    final void openFile(String filePath)
    {
        HashMap<String, String> preferences =new HashMap<String, String>();
        // The file reader takes its options as string pairs.
        preferences.put("style", "1");
        preferences.put("local", "true");
        QbSdk.openFileReader(this, filePath, preferences, new ValueCallbackListener(this));
    }

    final void downloadAndOpen(String linkUrl)
    {
        okhttp3.OkHttpClient okHttpClient=new okhttp3.OkHttpClient();
        String url=null;
        try
        {
            // The link is decoded as UTF-8 before it is used for both the file name and the
            // download request.
            url= URLDecoder.decode(linkUrl,"UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // The name is taken from the last slash onward, so a decoded ".../docs/a.pdf" gives
        // "/a.pdf", which is placed under downloadPath.
        String fileName=url.substring(url.lastIndexOf("/"));
        String filePath= AppConfig.downloadPath+ File.separator+fileName; //通过url获取文件名
        File file=new File(filePath);
        //如果本地已经有这个文件，则直接打开该文件，否则去链接下载文件
        if (file.exists())
        {
            // An existing file of that name is opened as it is. Otherwise the request is enqueued
            // on OkHttp's own threads, and FileDownloadCallback receives the target path.
            openFile(filePath);
            Log.d("filelog","文件cunzai");
        }
        else
        {
            okhttp3.Request request=new okhttp3.Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(new FileDownloadCallback(this,filePath));
        }
    }

    private class MeetingFilesTask extends  AsyncTask<URL,Void,MeetingFilesResult>
    {
        private boolean refresh;
        public MeetingFilesTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (refresh) {
                // A refresh restarts at page 1. Load-more shows the footer's loading state and
                // advances pageIndex before doInBackground reads it.
                pageIndex = 1;
            } else {
                footer.loading();
                pageIndex++;
            }
        }

        protected MeetingFilesResult doInBackground(URL... params) {
            MeetingFilesParam meetingFilesParam=new MeetingFilesParam();
            meetingFilesParam.setPageIndex(pageIndex);
            meetingFilesParam.setTitle(keyword);
            meetingFilesParam.setToken(UserSession.getInstance().getToken());
            ApiClient apiClient=new ApiClient(FilesMeetingActivity.this,2);
            return apiClient.request(linkUrl,meetingFilesParam,MeetingFilesResult.class);
        }

        protected void onPostExecute(MeetingFilesResult files)
        {
            super.onPostExecute(files);
            if (files!=null)
            {
                // Integer division groups codes by their ten-thousands digit, so 40001 gives 4 and
                // opens login with request code 0. The reply is still processed below.
                if (files.getCode()/10000 == 4)
                {
                    Intent intent = new Intent(FilesMeetingActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                if (refresh)
                {
                    // Old rows are cleared only once a reply arrives, so a null result keeps the
                    // previous list. An empty-state header from an earlier refresh is removed when
                    // the network is available.
                    meetings.clear();
                    if (NetworkUtils.isNetworkAvailable(FilesMeetingActivity.this) && noContentView != null)
                    {
                        listView.removeHeaderView(noContentView);
                    }
                }
                if (files.getData() !=null)
                {
                    // The outer data is the page model and the inner data holds the rows.
                    meetings.addAll(files.getData().getData());
                }
                adapter.notifyDataSetChanged();
            }
            // Runs for null results too, so the pull-to-refresh header always stops.
            listView.onRefreshHeaderComplete();
            if (!NetworkUtils.isNetworkAvailable(FilesMeetingActivity.this))
            {
                MyToast.makeToast(FilesMeetingActivity.this).show();
            }
            // The empty-state header appears only after a refresh that left no rows while online.
            // Its height is two thirds of the screen, so 1920 px gives 1280.
            if (refresh && meetings != null && meetings.size() == 0 && NetworkUtils.isNetworkAvailable(FilesMeetingActivity.this))
            {
                noContentView= LayoutInflater.from(FilesMeetingActivity.this).inflate(R.layout.no_content,null);
                LinearLayout noContentLayout=(LinearLayout)noContentView.findViewById(R.id.no_content_Llayout);
                RelativeLayout.LayoutParams noContentParam=new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(FilesMeetingActivity.this),(ScreenUtils.getScreenHeight(FilesMeetingActivity.this))*2/3);
                noContentLayout.setLayoutParams(noContentParam);
                listView.addHeaderView(noContentView);
            }
            else
            {
                // Otherwise the footer is attached only if no footer is present, then reset from
                // its loading state.
                if (listView.getFooterViewsCount() == 0)
                {
                    listView.addFooterView(footer);
                }
                footer.reset();
            }
        }

    }
    /*
    从登录界面返回后刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used here only for the login screen. When login returns
        // RESULT_CANCELED, the list reloads from page 1.
        if (requestCode == 0 && resultCode == RESULT_CANCELED) {
            loadFiles(true);
        }
    }
}
