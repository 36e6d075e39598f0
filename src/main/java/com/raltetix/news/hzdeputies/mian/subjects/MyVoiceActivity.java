/*
 * Lists the current user's own voice entries in a pull-to-refresh list that loads page by page.
 * initViews wires the adapter, footer and listeners and starts the first load. Each load runs in
 * VoiceLoadTask, which moves page before the request, restores it on failure and merges results
 * into the voices list the adapter shows. This package's listeners call back through loadVoices
 * and isLoading. Every request carries the session token and the fixed type value 22.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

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

public class MyVoiceActivity extends BaseActivity {
    MyRefreshListView listView;
    /**
     * This list is shared with the adapter and is only cleared and appended to, so the adapter
     * reflects each change after notifyDataSetChanged.
     */
    private ArrayList<VoiceResult.Model.DataModel> voices = new ArrayList<>();
    private VoiceListAdapter adapter;
    private MoreFooter footer;
    private VoiceLoadTask loadTask;
    private View noContentView;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voice);
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true,0.2f)
                .init();
        initViews();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_voice);
        backButton.setOnClickListener(new MyVoiceCloseListener(this));
        listView = (MyRefreshListView) findViewById(R.id.listview);
        adapter = new VoiceListAdapter(this, voices, true);
        listView.setAdapter(adapter);
        listView.instantLoad(this, true);
        footer = new MoreFooter(this);
        footer.reset();
        listView.removeFooterView(footer);
        // The first load is a refresh and asks for page 1.
        loadVoices(true);
        listView.setOnRefreshHeaderListener(new MyVoiceRefreshListener(this));
        listView.setOnScrollListener(new MyVoiceScrollListener(this));
        listView.setOnItemClickListener(new MyVoiceItemClickListener(this));
    }

    /**
     * Number of the last page asked for. It is 0 before any load and is reset to 1 by every
     * refresh.
     */
    private int page = 0;
    /**
     * Only a RUNNING task counts, so a finished or pending task does not block a new load.
     */
    final boolean isLoading() {
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    final void loadVoices(boolean refresh) {
        loadTask = new VoiceLoadTask(refresh);
        loadTask.execute();
    }

    private class VoiceLoadTask extends AsyncTask<URL, Void, VoiceResult> {

        private boolean refresh;
        private int lastPage;

        public VoiceLoadTask(boolean refresh){
            this.refresh = refresh;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept so a failed request can roll back. For example, at page 2 a load-more asks for
            // page 3, and a null result returns page to 2.
            lastPage = page;
            if(refresh){
                page = 1;
            }else{
                footer.loading();
                page = page + 1;
            }
        }

        @Override
        protected VoiceResult doInBackground(URL... params) {
            VoiceParam param = new VoiceParam();
            param.setPage(page);
            // Each page holds 15 entries.
            param.setPageSize(15);
            param.setTypeValue(22);
            param.setToken(UserSession.getInstance().getToken());
            ApiClient client = new ApiClient(MyVoiceActivity.this, 2);
            return client.request("https://webapi.example/api/UserExtendApi/GetMyVoiceAndAdvanceList",
                    param, VoiceResult.class);
        }

        @Override
        protected void onPostExecute(VoiceResult result) {
            super.onPostExecute(result);
            // Only a non-null result changes the list; on failure the rows already shown stay.
            if(result != null){
                if(refresh){
                    // Clearing happens only after a successful refresh, so stale rows are never
                    // mixed with page 1.
                    voices.clear();
                    if(NetworkUtils.isNetworkAvailable(MyVoiceActivity.this)){
                        if(noContentView != null){
                            listView.removeHeaderView(noContentView);
                        }
                    }
                }
                // Expects a non-null result to also carry a model and a data list.
                ArrayList<VoiceResult.Model.DataModel> newVoices = result.getModel().getData();
                voices.addAll(newVoices);
                adapter.notifyDataSetChanged();
            }else {
                page = lastPage;
            }
            listView.onRefreshHeaderComplete();
            if(!NetworkUtils.isNetworkAvailable(MyVoiceActivity.this)){
                // Unlike the article fragment, this warns whenever the device is offline, with no
                // visibility check.
                MyToast.makeToast(MyVoiceActivity.this).show();
            }
            // An empty first page while online gets the no-content header. Otherwise the footer is
            // added once and reset, and its presence is what allows a scroll to trigger the next
            // page.
            if(refresh && voices != null && voices.size() == 0 && NetworkUtils.isNetworkAvailable(MyVoiceActivity.this)){
                noContentView = NoContentView.getView(MyVoiceActivity.this);
                listView.addHeaderView(noContentView);
            }else {
                if(listView.getFooterViewsCount() == 0){
                    listView.addFooterView(footer);
                }
                footer.reset();
            }
        }
    }
}
