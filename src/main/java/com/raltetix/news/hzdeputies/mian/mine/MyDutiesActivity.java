/*
 * Lists the signed-in user's duties page by page in a MyRefreshListView, requested with the
 * session token. loadDuties starts a LoadDutiesTask, which sets the page in onPreExecute and
 * requests it in the background. Back on the main thread, the task either replaces the list
 * (refresh) or appends to it, then chooses between an empty-state header and the more footer.
 * Pull-to-refresh, scroll and item-click listeners are attached after the first load starts, and a
 * matching result from SubmitDutyActivity triggers a fresh load.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.MyDutiesAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.deputies.SubmitDutyActivity;
import com.raltetix.news.hzdeputies.model.MyDutiesResult;
import com.raltetix.news.hzdeputies.param.MyDutiesParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的责任
 */
public class MyDutiesActivity extends AppCompatActivity {

    
    private ImageButton backButton;// 返回按钮
    MyRefreshListView listView;// 列表
    /**
     * Passed to the adapter when it is created. It changes only in onPostExecute on the main
     * thread, and each change is followed by notifyDataSetChanged.
     */
    private List<MyDutiesResult.Model.DataModel> duties = new ArrayList<>();
    private MyDutiesAdapter adapter;// 适配器
    private LoadDutiesTask loadTask; // 获取数据任务
    /**
     * Set to 1 on refresh and incremented for each load-more before the request reads it.
     */
    private int page = 0;// 第几页
    private MoreFooter footer;
    private View noContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_duties);
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();
        initViews();
    }

    private void initViews() {

        backButton = findViewById(R.id.back_duties);
        backButton.setOnClickListener(new MyDutiesFinishListener(MyDutiesActivity.this));

        listView = findViewById(R.id.listview);
        adapter = new MyDutiesAdapter(this, duties);
        listView.setAdapter(adapter);

        View headerPadding = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT, 20);
        headerPadding.setBackgroundColor(getResources().getColor(R.color.subscribe_bg));
        headerPadding.setLayoutParams(params);
        // A 20 px spacer added as a non-selectable header so it cannot be clicked. Like any list
        // header, it shifts item positions seen in click callbacks.
        listView.addHeaderView(headerPadding, null, false);

        listView.instantLoad(this, true);

        footer = new MoreFooter(this);
        // The footer is removed right after it is created, so the first load starts without it;
        // onPostExecute adds it back unless the list ends up empty.
        footer.reset();
        listView.removeFooterView(footer);
        loadDuties(true);

        listView.setOnRefreshHeaderListener(new MyDutiesLoadListener(MyDutiesActivity.this));
        listView.setOnScrollListener(new MyDutiesScrollListener(MyDutiesActivity.this));
        listView.setOnItemClickListener(new MyDutiesItemClickListener(MyDutiesActivity.this));
    }

    /**
     * A finished task, or no task at all, reads as not loading.
     */
    final boolean isLoading() {
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * 开始加载数据
     *
     * @param refresh
     */
    final void loadDuties(boolean refresh) {
        // Each call replaces loadTask, so isLoading reflects only the most recent task.
        loadTask = new LoadDutiesTask(refresh);
        loadTask.execute();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from page 1 only when both the request code and the result code equal
        // EDIT_DUTY_CODE.
        if (requestCode == SubmitDutyActivity.EDIT_DUTY_CODE && resultCode == SubmitDutyActivity.EDIT_DUTY_CODE) {
            loadDuties(true);
        }
    }

    //我的责任列表请求
    private class LoadDutiesTask extends AsyncTask<URL, Void, MyDutiesResult> {

        private boolean refresh;

        public LoadDutiesTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // For example, a refresh sets page 1, then two load-more tasks request pages 2 and 3.
            if (refresh) {
                page = 1;
            } else {
                footer.loading();
                page++;
            }
        }

        protected MyDutiesResult requestDuties(URL... urls) {

            MyDutiesParam param = new MyDutiesParam();
            param.setPage(page);
            param.setToken(UserSession.getInstance().getToken());

            ApiClient client = new ApiClient(MyDutiesActivity.this, 2);
            return client.request("https://webapi.example/api/UserExtendApi/GetActivityShwoByToken", param, MyDutiesResult.class);
        }

        @Override
        protected MyDutiesResult doInBackground(URL... params) {
            return requestDuties(params);
        }

        @Override
        protected void onPostExecute(MyDutiesResult result) {
            super.onPostExecute(result);
            // A null result leaves the rows as they were; on refresh, the old rows are cleared
            // only once new data has arrived.
            if (result != null) {
                if (refresh) {
                    duties.clear();
                    // The empty-state header from an earlier refresh is removed before the rows
                    // are filled again.
                    if (NetworkUtils.isNetworkAvailable(MyDutiesActivity.this) && noContentView != null)
                        listView.removeHeaderView(noContentView);
                }
                List<MyDutiesResult.Model.DataModel> list = result.getModel().getData();
                duties.addAll(list);
                adapter.notifyDataSetChanged();
            }
            // Runs whatever the result, so the pull-to-refresh header always finishes.
            listView.onRefreshHeaderComplete();

            if (!NetworkUtils.isNetworkAvailable(MyDutiesActivity.this))//是否连接网络
                MyToast.makeToast(MyDutiesActivity.this).show();
            // If the list is still empty after a refresh while online, the empty-state header is
            // shown and the footer stays off. Otherwise the footer is added once (the count check
            // stops duplicates) and reset out of its loading state.
            if (refresh && duties != null && duties.size() == 0 && NetworkUtils.isNetworkAvailable(MyDutiesActivity.this)) {
                noContentView = NoContentView.getView(MyDutiesActivity.this);
                listView.addHeaderView(noContentView, null, false);
            } else {
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footer, null, false);
                }
                footer.reset();
            }
        }
    }

}
