/*
 * Lists the signed-in user's entries from the GetMyVoiceAndAdvanceList endpoint in a
 * pull-to-refresh list, 15 per page. loadData starts a VoiceListTask that sends the current page,
 * a fixed type value and the session token; a refresh sets page to 1 and replaces the list, while
 * a load-more advances page, shows the footer's loading state and appends. A null result restores
 * page to its value from before the task, and isLoading reports whether the newest task is still
 * running. A refresh that ends with no rows while the network is up shows a no-content header
 * instead of the footer.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.VoiceListAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.VoiceResult;
import com.raltetix.news.hzdeputies.param.VoiceParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MySituationActivity extends BaseActivity {

    private ImageButton backButton;
    private List<VoiceResult.Model.DataModel> dataList = new ArrayList<>();
    private VoiceListAdapter adapter;
    MyRefreshListView listView;
    private View headerView;
    private MoreFooter footer;
    /**
     * 0 before any load; becomes 1 on every refresh and grows by one per load-more.
     */
    private int page = 0;
    private VoiceListTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_situation);

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarView(R.id.top_view).init();
        initViews();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_my_situation);
        backButton.setOnClickListener(new SituationBackClickListener(this));

        listView = (MyRefreshListView) findViewById(R.id.listview);
        adapter = new VoiceListAdapter(this, dataList, true);
        listView.setAdapter(adapter);
        listView.instantLoad(this, true);

        footer = new MoreFooter(this);
        footer.reset();

        // The footer is attached later by onPostExecute, once a load has finished without an empty
        // refresh.
        listView.removeFooterView(footer);
        loadData(true);

        listView.setOnRefreshHeaderListener(new SituationRefreshListener(this));

        listView.setOnScrollListener(new SituationScrollListener(this));

        listView.setOnItemClickListener(new SituationItemClickListener(this));
    }

    /**
     * PENDING and FINISHED both count as idle; only RUNNING reports true.
     */
    final boolean isLoading() {
        return (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING);
    }

    /**
     * A new call overwrites loadTask without cancelling the previous task, so two loads can
     * overlap.
     */
    final void loadData(boolean refresh) {
        loadTask = new VoiceListTask(refresh);
        loadTask.execute();
    }


    private class VoiceListTask extends AsyncTask<URL, Integer, VoiceResult> {

        private boolean refresh;
        /**
         * Captured at construction, before onPreExecute moves page, so a failed request can
         * restore it: page 2, load-more sets 3, a null result puts back 2.
         */
        private int lastPage = page;

        public VoiceListTask(boolean refresh) {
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
        protected VoiceResult doInBackground(URL... params) {
            VoiceParam voiceParam = new VoiceParam();
            voiceParam.setPage(page);
            // Page size and type value are sent unchanged with every request.
            voiceParam.setPageSize(15);
            voiceParam.setTypeValue(23);
            // The token is read from the session on the background thread at the moment of the
            // request.
            voiceParam.setToken(UserSession.getInstance().getToken());
            ApiClient apiClient = new ApiClient(MySituationActivity.this, 2);
            return apiClient.request("https://api.example/api/UserExtendApi/GetMyVoiceAndAdvanceList",
                    voiceParam, VoiceResult.class);
        }

        @Override
        protected void onPostExecute(VoiceResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (refresh) {
                    dataList.clear();

                    // The old no-content header is dropped only on a successful refresh while the
                    // network is available.
                    if (NetworkUtils.isNetworkAvailable(MySituationActivity.this) && headerView != null)
                        listView.removeHeaderView(headerView);

                }
                // Assumes the model and its data list are non-null whenever the result is.
                ArrayList<VoiceResult.Model.DataModel> data = result.getModel().getData();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                page = lastPage;
            }

            listView.onRefreshHeaderComplete();
            // The toast appears whenever the network is down, after success or failure alike.
            if (!NetworkUtils.isNetworkAvailable(MySituationActivity.this))
                MyToast.makeToast(MySituationActivity.this).show();

            // An empty list after a refresh with a network connection means there is nothing to
            // show, so the no-content header takes the place of the footer.
            if (refresh && dataList != null && dataList.size() == 0 && NetworkUtils.isNetworkAvailable(MySituationActivity.this)) {
                listView.removeHeaderView(headerView);
                headerView = NoContentView.getView(MySituationActivity.this);

                listView.addHeaderView(headerView);
            } else {
                // The count check stops the footer being attached again on later loads.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footer);
                }
                footer.reset();
            }
        }
    }
}
