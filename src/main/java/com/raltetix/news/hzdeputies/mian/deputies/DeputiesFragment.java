/*
 * Shows a paged, pull-to-refresh list of voice entries of type 23, with links to a submit screen,
 * a personal list screen and a detail screen. onActivityCreated puts the adapter over the shared
 * voiceList, starts a first refresh and installs the listeners. Each load runs a FetchVoiceTask
 * whose onPreExecute moves the shared page counter before the background request reads it. When
 * the task finishes it rewrites voiceList and then either shows an empty-content header or
 * attaches the "more" footer, and the footer being attached is what allows scroll-to-bottom
 * paging. bindViews runs in onCreateView, before onActivityCreated uses refreshListView.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.VoiceListAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.subjects.SubmitVoiceActivity;
import com.raltetix.news.hzdeputies.mian.subjects.VoiceDetailActivity;
import com.raltetix.news.hzdeputies.model.VoiceResult;
import com.raltetix.news.hzdeputies.model.VoiceResult.Model.DataModel;
import com.raltetix.news.hzdeputies.param.VoiceParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.obdedex.lib.communication.http.ApiClient;
import com.obdedex.lib.view.OnRefreshHeaderListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DeputiesFragment extends Fragment{
    private LinearLayout gotoSubmitLayout;
    private LinearLayout mySituationLayout;
    MyRefreshListView refreshListView;
    private VoiceListAdapter adapter;
    /**
     * Backing list shared with the adapter; the task changes it in place and then notifies the
     * adapter, so the field must keep pointing at the same list.
     */
    private List<DataModel> voiceList = new ArrayList<DataModel>();
    private MoreFooter footer;
    /**
     * Last requested page, set to 1 by a refresh and increased by one for each load-more; it is 0
     * only before the first load.
     */
    private int page = 0;
    /**
     * Most recent task only; isLoading looks at this one, so an older task still running is not
     * seen.
     */
    private FetchVoiceTask loadTask;
    /**
     * Empty-state header, null until the first empty refresh; kept so a later refresh can remove
     * it.
     */
    private View noContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.deputies_situation_fragment,null);
        bindViews(rootView);
        return rootView;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Checks isResumed, so a hint that arrives while the fragment is not resumed shows no
        // toast.
        if(isVisibleToUser&&isResumed()){
            checkNetwork();
        }
    }

    private void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            MyToast.makeToast(getActivity()).show();
        }
    }

    private void bindViews(View rootView) {
        gotoSubmitLayout = (LinearLayout) rootView.findViewById(R.id.ll_gotosubmit);
        gotoSubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent submitIntent = new Intent(getActivity(),SubmitVoiceActivity.class);
                // The submit screen gets a fixed title and the same type value 23 that the list
                // request and the detail extras use.
                submitIntent.putExtra("TITLE","反映情况");
                submitIntent.putExtra("TYPEVALUE",23);
                startActivity(submitIntent);
            }
        });

        mySituationLayout  = (LinearLayout) rootView.findViewById(R.id.ll_mysituation);
        mySituationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mySituationIntent = new Intent(getActivity(), MySituationActivity.class);
                startActivity(mySituationIntent);
            }
        });
        refreshListView = (MyRefreshListView) rootView.findViewById(R.id.listview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter holds the same voiceList reference that the task fills.
        adapter = new VoiceListAdapter(getActivity(),voiceList, false);
        refreshListView.setAdapter(adapter);
        refreshListView.instantLoad(getActivity(), true);
        // The footer is created and reset but not attached here; showResult attaches it whenever
        // it does not show the empty-state header.
        footer = new MoreFooter(getActivity());
        footer.reset();
        refreshListView.removeFooterView(footer);
        loadData(true);
        refreshListView.setOnRefreshHeaderListener(new OnRefreshHeaderListener() {
            @Override
            public void onRefresh(boolean... args) {
                // Both branches reload from page 1.
                if (args == null || args.length == 0 || args[0]) {
                    loadData(true);
                }else{
                    loadData(true);
                }
            }
        });
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // On a ListView with headers or footers, getAdapter returns the wrapping adapter,
                // so the count includes those rows and the attached footer must be the last
                // visible row.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() + 1 == view.getAdapter().getCount() && !isLoading()) {
                    // With no footer attached, for example while the empty-state header is shown,
                    // no next page is requested.
                    if (refreshListView.getFooterViewsCount() > 0) {
                        if (refreshListView.getFooterViewsCount() > 0) {
                            loadData(false);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header and footer rows added without data return null here, and the check skips
                // them.
                DataModel voice =(DataModel) parent.getItemAtPosition(position);
                if(voice!=null){
                    Intent detailIntent =new Intent(getActivity(), VoiceDetailActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("DETAIL_ID",voice.getIdx());
                    extras.putString("LOAD_URL",voice.getDetailUrl());
                    extras.putString("TITLE",getString(R.string.qingkuang));
                    extras.putInt("TYPEVALUE",23);

                    detailIntent.putExtras(extras);
                    startActivity(detailIntent);
                }
            }
        });
    }
    final boolean isLoading() {
        // Only RUNNING counts, so a PENDING or FINISHED task allows a new load.
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    private void loadData(boolean refresh) {
        // An AsyncTask runs only once, so each call builds a new one; its lastPage captures page
        // before onPreExecute changes it.
        loadTask = new FetchVoiceTask(refresh);
        loadTask.execute();
    }

    private class FetchVoiceTask extends AsyncTask<URL,Integer, VoiceResult> {

        private boolean refresh;
        /**
         * Page to restore if the request fails; the initializer runs in the constructor, on the
         * calling thread, before onPreExecute.
         */
        private int lastPage = page;
        public FetchVoiceTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A refresh resets to page 1; a load-more shows the footer's loading state and
            // advances the page, for example from 2 to 3.
            if(refresh){
                page=1;
            }else{
                footer.loading();
                page++;
            }
        }

        @Override
        protected VoiceResult doInBackground(URL... params) {
            return fetchVoices(params);
        }



        protected VoiceResult fetchVoices(URL... params) {
            VoiceParam param = new VoiceParam();
            // Reads the shared page set in onPreExecute and asks for 15 rows of type 23.
            param.setPage(page);
            param.setPageSize(15);
            param.setTypeValue(23);
            ApiClient apiClient = new ApiClient(getActivity(), 2);
            return apiClient.request("http://webapi.example/api/UserExtendApi/GetUserVoiceAndAdvanceList",param, VoiceResult.class);
        }

        @Override
        protected void onPostExecute(VoiceResult result) {
            showResult(result);
        }

        protected void showResult(VoiceResult result){
            // Runs the base onPostExecute first, then updates the list on the main thread.
            super.onPostExecute(result);
            if (result != null) {
                // A successful refresh drops the old rows, and it removes an earlier empty-state
                // header only while the network is up.
                if(refresh){
                    voiceList.clear();
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (noContentView != null) {
                            refreshListView.removeHeaderView(noContentView);
                        }
                    }
                }
                // Expects getModel() and its data to be non-null whenever result is non-null.
                ArrayList<DataModel>  data = result.getModel().getData();
                voiceList.addAll(data);

                adapter.notifyDataSetChanged();
            } else {
                // On failure the counter goes back, so the next scroll asks for the same page
                // again; for example, a failed page 3 restores 2.
                page = lastPage;
            }
            // The pull header is completed on success and on failure alike.
            refreshListView.onRefreshHeaderComplete();// 下拉刷新完成

            // The old header is removed before a new one is added, so at most one empty-state
            // header is attached.
            if (refresh && voiceList != null && voiceList.size() == 0
                    && NetworkUtils.isNetworkAvailable(getActivity())) {
                // 没有数据时显示空内容提示
                refreshListView.removeHeaderView(noContentView);
                noContentView = NoContentView.getView(getActivity());
                refreshListView.addHeaderView(noContentView);
            } else {
                // The footer is added at most once, guarded by the count, and reset so it is ready
                // for the next page.
                if (refreshListView.getFooterViewsCount() == 0) {
                    refreshListView.addFooterView(footer);
                }

                footer.reset();
            }
            // When offline, the warning shows only while this fragment is the visible page.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                if(DeputiesFragment.this.getUserVisibleHint()){
                    MyToast.makeToast(getActivity()).show();
                }

            }
        }
    }
}
