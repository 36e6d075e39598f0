/*
 * Shows one subject's articles in a pull-to-refresh list that loads page by page. The subject id
 * comes from the arguments set by newInstance. onActivityCreated wires the adapter, a top spacer,
 * the footer and this package's listeners, then starts the first load. Each load runs in
 * ArticleLoadTask, which moves pageIndex before the request, restores it on failure and merges the
 * page into the shared articles list the adapter shows. The listeners call back through
 * requestLoad and isLoading, and they read the package-visible listView and adapter fields.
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

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.NewsArticleListAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.GetArticleListResult;
import com.raltetix.news.hzdeputies.param.JobParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends Fragment{
    private long superSubjectId;

    /**
     * The adapter is given this same list instance, so the list is only cleared and appended to
     * and is not replaced.
     */
    private List<Article> articles = new ArrayList<>();
    NewsArticleListAdapter adapter;
    private ArticleLoadTask loadTask;

    MyRefreshListView listView;

    private MoreFooter footer;
    private View noContentView;

    /**
     * Page number of the last page requested. It is 0 until the first load, and each refresh
     * restarts it at 1.
     */
    private int pageIndex = 0;

    // Lets the list listeners of this package start a load.
    static void requestLoad(ArticleListFragment fragment, boolean refresh) {
        fragment.loadArticles(refresh);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments Bundle that newInstance sets; if the key is missing, the id reads as
        // 0.
        superSubjectId = getArguments().getLong("ZTID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job, null);
        bindViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Warns only when the page both becomes visible and is already resumed, so the offline
        // toast fires when the user switches to a running tab.
        if (isVisibleToUser && isResumed()) {
            showOfflineToast();
        }
    }

    private void showOfflineToast() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            MyToast.makeToast(getActivity()).show();
        }
    }

    public static ArticleListFragment newInstance(long ztId){
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putLong("ZTID", ztId);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View view) {
        listView = (MyRefreshListView) view.findViewById(R.id.listview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new NewsArticleListAdapter(getActivity(), articles, false);
        // A 20-pixel strip in the subscribe background colour becomes the top header spacer.
        View view = new View(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 20);
        view.setBackgroundColor(getResources().getColor(R.color.subscribe_bg));
        view.setLayoutParams(params);
        listView.setAdapter(adapter);
        listView.addHeaderView(view);
        listView.instantLoad(getActivity(), true);
        footer = new MoreFooter(getActivity());
        footer.reset();
        listView.removeFooterView(footer);
        // The first load is a refresh, so it asks for page 1.
        loadArticles(true);
        listView.setOnRefreshHeaderListener(new HeaderRefreshListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
    }

    /**
     * Only a task in the RUNNING state counts, so a finished or not-yet-started task lets a new
     * load begin.
     */
    final boolean isLoading() {
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    private void loadArticles(boolean refresh){
        loadTask = new ArticleLoadTask(refresh);
        loadTask.execute();
    }

    /**
     * Runs one page request: a refresh replaces the list with page 1, and any other load appends
     * the next page.
     */
    private class ArticleLoadTask extends AsyncTask<URL, Void, GetArticleListResult> {
        private ApiClient client;
        private boolean refresh;
        private int lastPageIndex;

        public ArticleLoadTask(boolean refresh){
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Saves the page so a failed request can undo the change. For example, at page 3 a
            // load-more moves to page 4 and a null result puts it back to 3; a failed refresh from
            // page 3 also returns to 3.
            lastPageIndex = pageIndex;
            if(refresh){
                pageIndex = 1;
            }else {
                footer.loading();
                pageIndex = pageIndex + 1;
            }
        }

        @Override
        protected GetArticleListResult doInBackground(URL... params) {
            JobParam param = new JobParam();
            param.setSuperSubjectId(superSubjectId);
            param.setPageIndex(pageIndex);
            // Each page holds 15 articles.
            param.setPageSize(15);
            client = new ApiClient(getActivity(), 2);
            return client.request("http://webapi.example/api/Article/SuperSubjectList", param, GetArticleListResult.class);
        }

        @Override
        protected void onPostExecute(GetArticleListResult result) {
            super.onPostExecute(result);
            // The fragment may have been detached while the request ran, and without an activity
            // the views and network checks below cannot be used.
            if(getActivity() == null){
                return;
            }
            if(result != null){
                if(refresh){
                    // Clearing happens only after a successful result, so a failed refresh keeps
                    // the old rows on screen.
                    articles.clear();
                    // The no-content header is removed only when online, which matches the
                    // condition under which it is added below.
                    if(NetworkUtils.isNetworkAvailable(getActivity())){
                        if(noContentView != null){
                            listView.removeHeaderView(noContentView);
                        }
                    }
                }
                List<Article> newArticles = result.getArticleList();
                articles.addAll(newArticles);
                adapter.notifyDataSetChanged();
            }else {
                pageIndex = lastPageIndex;
            }
            listView.onRefreshHeaderComplete();
            // The offline warning appears only when this tab is the one the user sees.
            if(!NetworkUtils.isNetworkAvailable(getActivity())){
                if(getUserVisibleHint()) {
                    MyToast.makeToast(getActivity()).show();
                }
            }
            // An empty first page while online shows the no-content header instead of the footer.
            // Offline, an empty list still gets the footer.
            if(refresh && articles != null && articles.size() == 0 && NetworkUtils.isNetworkAvailable(getActivity())){
                noContentView = NoContentView.getView(getActivity());
                listView.addHeaderView(noContentView);
            }else {
                // The footer is added once, and ListScrollListener needs it present before it asks
                // for the next page.
                if(listView.getFooterViewsCount() == 0){
                    listView.addFooterView(footer);
                }
                footer.reset();
            }
        }
    }
}
