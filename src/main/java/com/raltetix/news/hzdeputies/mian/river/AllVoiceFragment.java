/*
 * Shows a paged list of voice records fetched from a remote API, with pull-to-refresh and
 * load-more on scroll. onActivityCreated sets up the list and starts the first refresh, and the
 * refresh, scroll and item-click listeners call back into loadData and isLoading. Each load runs
 * an AllVoiceLoadTask. The task moves the shared page counter before the request, fetches fifteen
 * records in the background, then replaces or extends records on the main thread and updates the
 * adapter. The footer also acts as a flag: it joins the list only after a result has been shown,
 * and the scroll listener loads more only while it is present.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.AllRecordAdapter;
import com.raltetix.news.hzdeputies.model.VoiceResult;
import com.raltetix.news.hzdeputies.param.VoiceParam;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AllVoiceFragment extends Fragment {
    private MoreFooter footer;
    private AllVoiceLoadTask loadTask;
    private View noContentView;
    private AllRecordAdapter adapter;
    private List<VoiceResult.Model.DataModel> records = new ArrayList<VoiceResult.Model.DataModel>();
    /**
     * Number of the last page requested: 0 until the first load, set to 1 by each refresh and
     * raised by one for each load-more.
     */
    private int page = 0;

    @Override
    public void setUserVisibleHint(boolean value) {
        super.setUserVisibleHint(value);

        // Acts only once the fragment is resumed, so a hint set before the fragment is showing
        // raises no toast.
        if (value && isResumed()) {
            showNetworkToast();
        }

    }

    private void showNetworkToast() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            MyToast.makeToast(getActivity()).show();
        }
    }

    /**
     * Package-visible so that the scroll listener can read its footer count.
     */
    MyRefreshListView listView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {

        listView = (MyRefreshListView) view.findViewById(R.id.listview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AllRecordAdapter(getActivity(), records);
        // A spacer 20 pixels tall, in the subscribe background colour, sits above the records.
        View headerView = new View(getActivity());
        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 20
        );
        headerView.setBackgroundColor(getResources().getColor(R.color.subscribe_bg));
        headerView.setLayoutParams(headerParams);
        listView.setAdapter(adapter);
        listView.addHeaderView(headerView);
        listView.instantLoad(getActivity(), true);
        footer = new MoreFooter(getActivity());
        footer.reset();
        // The footer stays out of the list until the first result is shown, so scrolling cannot
        // start a load-more before then.
        listView.removeFooterView(footer);
        // The first refresh starts before any listener is attached.
        loadData(true);
        listView.setOnRefreshHeaderListener(new AllVoiceRefreshListener(this));

        //设置滚动监听（滚动到最底部时加载更多）
        listView.setOnScrollListener(new AllVoiceScrollListener(this));
        //设置点击监听
        listView.setOnItemClickListener(new AllVoiceItemClickListener(this));
    }

    /**
     * True only while the latest task has started and not yet finished; the scroll listener skips
     * load-more while this is true.
     */
    final boolean isLoading() {
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Each call replaces loadTask with a new task, so isLoading reflects only the most recent
     * load.
     */
    void loadData(boolean refresh) {
        loadTask = new AllVoiceLoadTask(refresh);
        loadTask.execute();
    }

    private class AllVoiceLoadTask extends AsyncTask<URL, String, VoiceResult> {
        private boolean refresh;
        /**
         * Page number from before this load, put back if the request yields null.
         */
        private int lastPage;

        public AllVoiceLoadTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, so page has already moved when
            // fetchPage reads it. Example: after pages 1 and 2 have loaded, a load-more saves 2
            // and requests 3, while a refresh saves 2 and requests 1.
            lastPage = page;
            if (refresh) {
                page = 1;
            } else {
                footer.loading();
                page++;
            }
        }

        @Override
        protected VoiceResult doInBackground(URL... params) {
            return fetchPage(params);
        }

        @Override
        protected void onPostExecute(VoiceResult result) {
            showResult(result);
        }

        /**
         * Builds the request from the shared page counter, with 15 records per page and type value
         * 25. A null return is treated by showResult as a failed load.
         */
        protected VoiceResult fetchPage(URL... params) {
            VoiceParam param = new VoiceParam();
            param.setPage(page);
            param.setPageSize(15);
            param.setTypeValue(25);
            ApiClient client = new ApiClient(getActivity(), 2);
            return client.request("http://api.example/api/UserExtendApi/GetUserVoiceAndAdvanceList", param, VoiceResult.class);
        }

        protected void showResult(VoiceResult result) {
            super.onPostExecute(result);
            // Once the user has left the screen there is nothing to show the result on.
            if (getActivity() == null) {
                return;
            }
            // A null result leaves records untouched and puts the page back, but the refresh state
            // and footer below are still updated.
            if (null != result) {
                if (refresh) {
                    // A refresh replaces the list, and the old empty-state header is dropped only
                    // when the network is up.
                    records.clear();
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (noContentView != null) {
                            listView.removeHeaderView(noContentView);
                        }
                    }

                }

                // New records are appended, so pages from load-more build up after the ones
                // already shown.
                ArrayList<VoiceResult.Model.DataModel> newRecords = result.getModel().getData();
                records.addAll(newRecords);
                adapter.notifyDataSetChanged();
            } else {
                page = lastPage;
            }

            // The pull-to-refresh header is released whether or not the load succeeded.
            listView.onRefreshHeaderComplete();
            // This runs after load-more as well as after refresh. An empty list with the network
            // up shows the empty-state header and keeps the footer out, which also blocks
            // load-more. Otherwise the footer is added once and reset from its loading state.
            if (records != null && records.size() == 0 && NetworkUtils.isNetworkAvailable(getActivity())) {
                noContentView = NoContentView.getView(getActivity());
                listView.addHeaderView(noContentView);
            } else {
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footer);
                }
                footer.reset();
            }

            // The offline toast appears only while this tab is the one the user is looking at.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                if (getUserVisibleHint()) {
                    MyToast.makeToast(getActivity()).show();
                }
            }
        }
    }
}
