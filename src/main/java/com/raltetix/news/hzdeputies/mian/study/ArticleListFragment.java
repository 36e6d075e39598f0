/*
 * Shows one category's articles as a paged list with pull-to-refresh. newInstance stores the
 * category id and type as arguments, onCreate reads them back, and onActivityCreated wires the
 * adapter and listeners and starts a first refresh load. Each load runs an ArticleListTask:
 * onPreExecute moves pageIndex, the background step requests a page of 15 over HTTP, and
 * onPostExecute merges the result into the shared articles list and sets up the footer or an
 * empty-content header. The refresh and scroll listeners start further loads through startLoading,
 * and isLoading stops the scroll listener from starting a second load while one runs.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.ArticleListAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.c.ScreenUtils;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.GetArticleListResult;
import com.raltetix.news.hzdeputies.param.GetArticleListParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends Fragment {

    /**
     * Package-private because ArticleScrollListener reads its footer count to decide whether more
     * pages may be loaded.
     */
    MyRefreshListView listView;

    private ArticleListAdapter adapter;
    /**
     * Shared with ArticleListAdapter; the task changes it in place and notifies the adapter, so it
     * must never be replaced by a new list.
     */
    private List<Article> articles = new ArrayList<Article>();
    /**
     * One-based page of the latest request, 0 only before the first load. A refresh sets 1, a
     * load-more adds 1, and a failed load restores the previous value.
     */
    private int pageIndex = 0;
    /**
     * Category id and type from the arguments, sent with every page request.
     */
    private long classifyId;
    private int classifyType;
    /**
     * Kept out of the list until a load finishes. Its presence is what lets ArticleScrollListener
     * start a load-more.
     */
    private MoreFooter footer;
    /**
     * Latest task started by loadPage; isLoading checks its status.
     */
    private ArticleListTask loadTask;
    private boolean hasNetwork;
    /**
     * Empty-state header added by an empty refresh; a later successful refresh removes it while
     * the device is online.
     */
    private View noContentView;
    /**
     * Set in onAttach and used as the Context for network checks, toasts and the HTTP client.
     */
    Activity activity;

    /**
     * Static entry point for the listeners in this package, since loadPage is private.
     */
    static void startLoading(ArticleListFragment fragment, boolean refresh) {
        fragment.loadPage(refresh);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params in list_fragment are not applied.
        View view = inflater.inflate(R.layout.list_fragment, null);
        initViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        activity = (Activity) context;
        Log.d("hhh", "onAttach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments that newInstance sets; getArguments returns null for a fragment
        // built any other way.
        this.classifyId = getArguments().getLong("classifyId");
        this.classifyType = getArguments().getInt("classifyType");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("hhh", "setUserVisibleHint==" + isVisibleToUser);
        // Checks the network only when the fragment becomes visible while already resumed, and
        // toasts when offline.
        if (isVisibleToUser && isResumed())
            checkNetwork();
    }

    private void checkNetwork() {
        hasNetwork = NetworkUtils.isNetworkAvailable(activity);
        if (!hasNetwork) {
            MyToast.makeToast(activity).show();
        }
    }

    public static ArticleListFragment newInstance(long classifyId, int classifyType) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putLong("classifyId", classifyId);
        args.putInt("classifyType", classifyType);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        listView = (MyRefreshListView) view.findViewById(R.id.listview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter wraps the same list the task fills, so later changes only need
        // notifyDataSetChanged.
        this.adapter = new ArticleListAdapter(getActivity(), this.articles);

        // Spacer header at the top of the list
        View headerView = new View(getActivity());
        // The spacer height of 30 is in pixels.
        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 30);

        headerView.setBackgroundColor(getResources().getColor(R.color.subscribe_bg));
        headerView.setLayoutParams(headerParams);

        listView.setAdapter(adapter);
        // Added as not selectable, so the spacer takes no item clicks.
        listView.addHeaderView(headerView, null, false);
        listView.instantLoad(getActivity(), true);
        footer = new MoreFooter(getActivity());
        footer.reset();
        // The footer stays out until the first load completes, so no load-more can start before
        // then.
        listView.removeFooterView(footer);

        // The first load is a refresh, so page 1 is requested.
        loadPage(true);
        listView.setOnRefreshHeaderListener(new ArticleRefreshListener(this));
        listView.setOnScrollListener(new ArticleScrollListener(this));
        listView.setOnItemClickListener(new ArticleClickListener(this));
    }

    /**
     * AsyncTask sets RUNNING on execute and FINISHED after onPostExecute, so this is true for the
     * whole load including the result handling.
     */
    final boolean isLoading() {
        return (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING);
    }

    private void loadPage(boolean refresh) {
        loadTask = new ArticleListTask(refresh);
        // The empty URL array is passed through to fetchArticles, which does not read it.
        loadTask.execute(new URL[]{});
    }

    /**
     * Runs one page load. A refresh replaces the list on success, a load-more appends to it, and
     * on the main thread both adjust pageIndex before and after the request.
     */
    private class ArticleListTask extends AsyncTask<URL, Void, GetArticleListResult> {
        private boolean refresh;
        /**
         * pageIndex as it was before this task moved it, restored if the request fails.
         */
        private int lastPageIndex;
        private ApiClient httpClient;

        @Override
        protected GetArticleListResult doInBackground(URL... urls) {
            return fetchArticles(urls);
        }

        @Override
        protected void onPostExecute(GetArticleListResult result) {
            showArticles(result);
        }

        public ArticleListTask(boolean refresh) {
            this.refresh = refresh;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Example: with page 3 loaded, a load-more saves 3 and requests 4, while a refresh
            // saves 3 and requests 1.
            lastPageIndex = pageIndex;
            if (refresh) {
                pageIndex = 1;
            } else {
                // Only a load-more shows the footer's loading state; a refresh relies on the
                // list's pull header.
                footer.loading();
                pageIndex++;
            }

        }

        protected GetArticleListResult fetchArticles(URL... urls) {
            GetArticleListParam param = new GetArticleListParam();
            param.setClassifyIdx(classifyId);
            param.setClassifyType(classifyType);
            param.setType(-1);
            // Reads pageIndex as onPreExecute set it on the main thread before this background
            // step started.
            param.setPageIndex(pageIndex);
            param.setPageSize(15);

            httpClient = new ApiClient(ArticleListFragment.this.activity, 2);
            // A null return is treated by showArticles as a failed load.
            return httpClient.request("http://api.example/api/Article/List", param, GetArticleListResult.class);
        }

        protected void showArticles(GetArticleListResult result) {
            super.onPostExecute(result);
            // Once the user has left the screen there is nothing to show the result on.
            if (getActivity() == null) {
                return;
            }
            // A null result leaves the current list as it is and puts the page back. A refresh
            // clears the old articles only on success.
            if (result != null) {

                // The old articles are dropped only now, so they stay visible until the new first
                // page arrives.
                if (refresh) {
                    articles.clear();
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (noContentView != null) {
                            listView.removeHeaderView(noContentView);
                        }
                    }
                }

                List<Article> newArticles = result.getArticleList();
                articles.addAll(newArticles);
                adapter.notifyDataSetChanged();
            } else {
                // Example: a failed request for page 4 puts pageIndex back to 3, so the next
                // load-more asks for page 4 again.
                pageIndex = lastPageIndex;
            }

            // Ends the pull-to-refresh state on success and on failure alike.
            listView.onRefreshHeaderComplete();

            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                // Toasts only when this fragment is the page the user currently sees.
                if (getUserVisibleHint())
                    MyToast.makeToast(getActivity()).show();
            }

            if (refresh) {
                // An online refresh with no articles adds the empty-state view as a header two
                // thirds of the screen tall, for example 1280 pixels on a 1920-pixel screen. This
                // branch adds no footer.
                if (articles != null && articles.size() == 0 && NetworkUtils.isNetworkAvailable(getActivity())) {
                    noContentView = LayoutInflater.from(activity).inflate(R.layout.no_content, null);
                    LinearLayout noContentLayout = (LinearLayout) noContentView.findViewById(R.id.no_content_Llayout);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(activity), 2 * ScreenUtils.getScreenHeight(activity) / 3);
                    noContentLayout.setLayoutParams(layoutParams);
                    listView.addHeaderView(noContentView, null, false);
                }
                else {
                    // The footer is added at most once, and reset returns it from loading to idle
                    // so scrolling can request the next page.
                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(footer, null, false);
                    }
                    footer.reset();
                }
            } else {
                // A failed load-more also reaches this point, and resetting the footer lets the
                // user scroll to the end again to retry the same page.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footer, null, false);
                }
                footer.reset();
            }
        }
    }
}
