/*
 * Shows a paged list of voice entries for one topic, fetched from a web API 15 per page, with
 * pull-to-refresh and load-more on scroll. The topic id arrives through newInstance's arguments
 * and is read in onCreate. onCreateView binds the two top buttons and the list, and
 * onActivityCreated attaches the adapter, footer, spacer header and listeners and starts the first
 * refresh. Each load runs on a VoiceLoadTask, which changes page before the request, restores it
 * when no result comes back, and appends to or replaces voiceList on the main thread. The listener
 * classes call back into loadVoices, isLoading, listView and topicId, which is why those are
 * package-visible.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.VoiceListAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.model.VoiceResult;
import com.raltetix.news.hzdeputies.param.VoiceParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;

public class VoiceListFragment extends Fragment {
    private LinearLayout gotoSubmitLayout;
    private LinearLayout myVoiceLayout;
    MyRefreshListView listView;
    private VoiceListAdapter adapter;
    /**
     * Holds the most recent load, and isLoading looks only at this one.
     */
    private VoiceLoadTask loadTask;
    /**
     * The load-more row. Its presence on the list is what lets the scroll listener request another
     * page.
     */
    private MoreFooter footer;
    /**
     * The empty-state header, kept so a later online refresh can remove it again.
     */
    private View noContentView;

    /**
     * The backing list shared with the adapter, so it is changed in place and never reassigned.
     */
    private ArrayList<VoiceResult.Model.DataModel> voiceList = new ArrayList<>();
    /**
     * The topic id from the ZTID argument. It is sent as the type index of each request and
     * forwarded by the submit button.
     */
    long topicId;
    /**
     * The last page requested, counted from 1, and 0 before any load. It is changed in
     * onPreExecute and restored on a null result.
     */
    private int page = 0;


    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments as set by newInstance. With none, getArguments() returns null and this
        // line throws.
        topicId = getArguments().getLong("ZTID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied.
        View root = inflater.inflate(R.layout.fragment_voice, null);
        bindViews(root);
        return root;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps the offline toast from showing on a visibility call made before the
        // fragment is running.
        if(isVisibleToUser && isResumed()) {
            showNetworkToast();
        }
    }

    private void showNetworkToast() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())){
            MyToast.makeToast(getActivity()).show();
        }
    }

    public static VoiceListFragment newInstance(long topicId) {
        VoiceListFragment fragment = new VoiceListFragment();
        Bundle args = new Bundle();
        args.putLong("ZTID",topicId);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View root){
        gotoSubmitLayout = (LinearLayout)root.findViewById(R.id.ll_gotosubmit);
        gotoSubmitLayout.setOnClickListener(new VoiceListSubmitClickListener(this));
        myVoiceLayout = (LinearLayout)root.findViewById(R.id.ll_myvoice);
        myVoiceLayout.setOnClickListener(new VoiceListMyVoiceClickListener(this));
        listView = (MyRefreshListView)root.findViewById(R.id.listview);
    }

    public void onActivityCreated(@Nullable android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new VoiceListAdapter(getActivity(),voiceList,false);
        listView.setAdapter(adapter);
        listView.instantLoad(getActivity(),true);
        // The footer is built but kept off the list, so the scroll listener cannot page until a
        // first load has attached it.
        footer = new MoreFooter(getActivity());
        footer.reset();
        listView.removeFooterView(footer);

        // Starts loading page 1. Its result reaches onPostExecute on the main thread only after
        // this method has returned, so the listeners below are in place by then.
        loadVoices(true);


        View headerLine = new View(getActivity());
        // Adds a 20-pixel-high spacer in the subscribe_bg color as a list header.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams (AbsListView.LayoutParams.MATCH_PARENT, 20);
        headerLine.setBackgroundColor(getResources().getColor(R.color.subscribe_bg));
        headerLine.setLayoutParams(params);
        listView.addHeaderView(headerLine);
        listView.setOnRefreshHeaderListener(new VoiceListRefreshListener(this));
        listView.setOnScrollListener(new VoiceListScrollListener(this));
        listView.setOnItemClickListener(new VoiceListItemClickListener(this));


    }


    final boolean isLoading() {
        // Gives false for a finished task or when no task exists, which lets the scroll listener
        // start the next page.
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    void loadVoices(boolean refresh){
        // Each call makes a new task because an AsyncTask can run only once. A refresh restarts at
        // page 1, and a non-refresh asks for the next page.
        loadTask = new VoiceLoadTask(refresh);
        loadTask.execute();
    }



    /**
     * Runs one page request off the main thread, moving the fragment's page counter before the
     * request and updating the list after it.
     */
    private class VoiceLoadTask extends AsyncTask<URL,Void,VoiceResult>{

        private boolean refresh;
        /**
         * Holds the page value from before this task changed it, so a failed load can put it back.
         */
        private int lastPage;

        public VoiceLoadTask(boolean refresh){
            super();
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // For example, with page at 3, a load-more sets lastPage to 3 and page to 4. A refresh
            // sets page to 1, and if it fails, page returns to 3.
            lastPage = page;
            if(refresh){
                page = 1;
            }else{
                // Only a load-more shows the footer's loading state.
                footer.loading();
                page ++;
            }
        }

        @Override
        protected VoiceResult doInBackground(URL... params) {
            VoiceParam param = new VoiceParam();
            // The request asks for the current page, 15 items per page, type value 22 and the
            // topic id as type index.
            param.setPage(page);
            param.setPageSize(15);
            param.setTypeValue(22);
            param.setTypeIndex(topicId);
            String url = "http://api.example/api/UserExtendApi/GetUserVoiceAndAdvanceList";
            ApiClient apiClient = new ApiClient(getActivity(), 2);
            // A null return is handled in onPostExecute by restoring the page.
            return apiClient.request(url, param, VoiceResult.class);
        }

        @Override
        protected void onPostExecute(VoiceResult voiceResult) {
            super.onPostExecute(voiceResult);
            // Once the user has left the screen there is nothing to show the result on.
            if (getActivity() == null) {
                return;
            }
            // A null result leaves the list untouched and puts the page back, but the refresh
            // header still completes and the footer logic below still runs.
            if (voiceResult != null){
                // A refresh replaces the whole list and, while online, drops an earlier
                // empty-state header.
                if(refresh){
                    voiceList.clear();
                    if(NetworkUtils.isNetworkAvailable(getActivity())&& noContentView !=null)
                        listView.removeHeaderView(noContentView);
                }
                // Appends to the same list the adapter holds, then notifies the adapter so it
                // redraws.
                voiceList.addAll(voiceResult.getModel().getData());
                adapter.notifyDataSetChanged();
            }else {
                page = lastPage;
            }
            // Completes the refresh header on every outcome, including load-more and a null
            // result.
            listView.onRefreshHeaderComplete();

            // The offline toast appears only while this fragment is the one shown to the user.
            if (!NetworkUtils.isNetworkAvailable(getActivity()) && getUserVisibleHint()){
                MyToast.makeToast(getActivity()).show();
            }

            // A refresh that leaves no items while online gets the empty-state header and no
            // footer. Every other case attaches the footer once and resets it. For example, an
            // empty refresh while offline takes the else branch, so the footer is still attached.
            if(refresh && voiceList!=null && voiceList.size() == 0&&(NetworkUtils.isNetworkAvailable(getActivity()))){
                noContentView = NoContentView.getView(getActivity());
                listView.addHeaderView(noContentView);
            }else{
                if (listView.getFooterViewsCount() == 0){
                    listView.addFooterView(footer);
                }
                footer.reset();
            }

        }
    }
}
