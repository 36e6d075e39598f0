/*
 * Pages through one user's duty activities fetched from a remote API and shows them in a
 * pull-to-refresh list. loadData starts a MyDutiesTask: a refresh resets page to 1 and replaces
 * the list contents, while a load-more advances page, shows the footer's loading state and
 * appends. A failed request puts page back to its value from before the task, and isLoading
 * reports whether the latest task is still running. After a refresh that ends empty while the
 * network is up, a no-content header is shown in place of the footer.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.MyDutiesAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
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
 * 履职活动界面
 */

public class MoreActivity extends BaseActivity {

    MyRefreshListView listView;
    private List<MyDutiesResult.Model.DataModel> dataList = new ArrayList<>();
    private MyDutiesAdapter adapter;
    private MyDutiesTask loadTask;
    private MoreFooter footer;
    private View headerView;
    /**
     * Last page requested: 0 before the first load, 1 after any refresh, then one higher for each
     * load-more.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarView(R.id.top_view)
                .init();
        initViews();
    }

    private void initViews() {
        ImageButton backButton = (ImageButton) findViewById(R.id.back_more_activity);
        backButton.setOnClickListener(new MoreBackClickListener(this));


        listView = (MyRefreshListView) findViewById(R.id.listview_deputy);

        adapter = new MyDutiesAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.instantLoad(this, true);

        footer = new MoreFooter(this);
        footer.reset();

        // The footer stays off the list until onPostExecute adds it after a load that is not an
        // empty refresh.
        listView.removeFooterView(footer);
        loadData(true);

        listView.setOnRefreshHeaderListener(new MoreRefreshListener(this));

        listView.setOnScrollListener(new MoreScrollListener(this));

        listView.setOnItemClickListener(new DutyItemClickListener(this));
    }

    /**
     * True only in the RUNNING state, so a task still PENDING or already FINISHED counts as not
     * loading.
     */
    final boolean isLoading() {
        return (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING);
    }

    /**
     * Each call replaces loadTask without cancelling the earlier task, so isLoading only tracks
     * the newest one.
     */
    final void loadData(boolean refresh) {
        loadTask = new MyDutiesTask(refresh);
        loadTask.execute();
    }

    private class MyDutiesTask extends AsyncTask<URL, Integer, MyDutiesResult> {

        private boolean refresh;
        /**
         * Captured when the task is built, before onPreExecute changes page, so a failed load can
         * roll back: page 3, load-more sets 4, a null result restores 3.
         */
        private int lastPage = page;

        public MyDutiesTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (refresh) {
                page = 1;
            } else {
                footer.loading();
                page++;
            }
        }

        @Override
        protected MyDutiesResult doInBackground(URL... params) {
            MyDutiesParam myDutiesParam = new MyDutiesParam();
            myDutiesParam.setPage(page);
            // The target user comes from the "UserIdx" intent extra, 0 when absent; page is read
            // on the background thread after onPreExecute set it.
            myDutiesParam.setUserIdx(getIntent().getIntExtra("UserIdx",0));
            ApiClient apiClient = new ApiClient(MoreActivity.this, 2);
            return apiClient.request("http://api.example/api/UserExtendApi/GetActivityListByUserIdx",
                    myDutiesParam, MyDutiesResult.class);
        }

        @Override
        protected void onPostExecute(MyDutiesResult myDutiesResult) {
            super.onPostExecute(myDutiesResult);

            // A null result is treated as a failed load.
            if (myDutiesResult != null) {
                if (refresh) {
                    dataList.clear();
                    // A previous no-content header is removed only on a successful refresh while
                    // the network is available.
                    if (NetworkUtils.isNetworkAvailable(MoreActivity.this) && headerView != null) {
                        listView.removeHeaderView(headerView);
                    }


                }
                // Assumes both the model and its data list are non-null.
                List<MyDutiesResult.Model.DataModel> data = myDutiesResult.getModel().getData();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                page = lastPage;
            }
            listView.onRefreshHeaderComplete();
            // The toast is shown whenever the network is down, whether or not data arrived.
            if (!NetworkUtils.isNetworkAvailable(MoreActivity.this)) {
                MyToast.makeToast(MoreActivity.this).show();
            }
            if (refresh && dataList != null && dataList.size() == 0 && NetworkUtils.isNetworkAvailable(MoreActivity.this)) {
                listView.removeHeaderView(headerView);
                headerView = NoContentView.getView(MoreActivity.this);

                listView.addHeaderView(headerView);
            } else {
                // The count check keeps the footer from being added twice across repeated loads.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footer);
                }
                footer.reset();
            }

        }
    }


}
