/*
 * Shows a paged grid of platforms fetched from the news API on a background task. initViews wires
 * the grid to an adapter over the platforms list, starts the first load, and attaches item clicks,
 * the refresh listener and the back button. loadPlatforms(true) reloads from page 1, and
 * loadPlatforms(false) fetches the next page. PlatformLoadTask sets pageIndex on the UI thread,
 * reads it in the background request, then merges the result into platforms and toggles the
 * empty-state layout.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.PlatformListAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.c.ScreenUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.PlatformResult;
import com.raltetix.news.hzdeputies.param.PlatformParam;
import com.raltetix.news.hzdeputies.views.GridViewForScroll;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.MyTwinklingRefreshLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MyPlatformActivity extends BaseActivity {

    private MyTwinklingRefreshLayout refreshLayout;
    private RelativeLayout noContentLayout;
    private GridViewForScroll gridView;
    private ImageButton backButton;

    private PlatformLoadTask loadTask;

    /**
     * The one list given to the adapter. It is only cleared and appended to, never reassigned.
     */
    private List<PlatformResult.Data.DataModel> platforms = new ArrayList<>();
    private PlatformListAdapter adapter;
    /**
     * Page last requested. PlatformLoadTask sets it to 1 for a refresh and adds 1 for a load-more,
     * so the first load asks for page 1.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_platform);
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();
        initViews();
    }


    private void initViews() {
        refreshLayout = findViewById(R.id.refresh);
        gridView = findViewById(R.id.gridview);

        adapter = new PlatformListAdapter(platforms, this);
        gridView.setAdapter(adapter);

        noContentLayout = findViewById(R.id.no_content_Llayout);
        // Sizes the empty-state view to the full screen width and three quarters of the screen
        // height, e.g. 1080 by 1440 on a 1080x1920 screen.
        noContentLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this) * 3 / 4));

        // The spinner starts and the first page is requested before the refresh listener is
        // attached, so this first load does not go through PlatformRefreshListener.
        refreshLayout.startRefresh();
        loadPlatforms(true);

        gridView.setOnItemClickListener(new PlatformItemClickListener(this));
        refreshLayout.setOnRefreshListener(new PlatformRefreshListener(this));

        backButton = findViewById(R.id.back_platform);
        backButton.setOnClickListener(new PlatformBackListener(this));
    }


    final void loadPlatforms(boolean refresh) {
        // Each call builds a new task because an AsyncTask can be executed only once; a task that
        // is still running is not cancelled.
        loadTask = new PlatformLoadTask(refresh);
        loadTask.execute();
    }

    private class PlatformLoadTask extends AsyncTask<URL, Integer, PlatformResult> {
        private boolean refresh;

        public PlatformLoadTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so pageIndex is already set when
            // requestPlatforms reads it: a refresh gives 1, and two later load-mores give 2 and
            // then 3.
            if (refresh) {
                pageIndex = 1;
            } else {
                pageIndex++;
            }
        }

        @Override
        protected PlatformResult doInBackground(URL... params) {
            return requestPlatforms(params);
        }

        @Override
        protected void onPostExecute(PlatformResult result) {
            showResult(result);
        }


        /**
         * Sends the current pageIndex to the platform list endpoint through ApiClient and returns
         * the parsed PlatformResult. showResult also accepts a null result.
         */
        protected PlatformResult requestPlatforms(URL... params) {
            PlatformParam param = new PlatformParam();
            param.setPageIndex(pageIndex);
            ApiClient apiClient = new ApiClient(MyPlatformActivity.this, 2);
            String url = "http://newsapi.example/api/Newspaper/GetPlatformList";
            return apiClient.request(url, param, PlatformResult.class);
        }


        /**
         * Called from onPostExecute, so it runs on the UI thread.
         */
        protected void showResult(PlatformResult result) {
            super.onPostExecute(result);
            if (result != null) {
                // A refresh clears the list only when a result arrived; with a null result the old
                // rows stay.
                if (refresh) {
                    platforms.clear();
                    // The empty-state layout is hidden only if the network is up at this moment.
                    if (NetworkUtils.isNetworkAvailable(MyPlatformActivity.this)) {
                        if (noContentLayout != null) {
                            noContentLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // Adds in place so the adapter keeps the same list, with load-more pages going
                // after the existing rows.
                platforms.addAll(result.getData().getData());
                adapter.notifyDataSetChanged();
            }
            // The offline toast is shown whether or not a result came back.
            if (!NetworkUtils.isNetworkAvailable(MyPlatformActivity.this)) {
                MyToast.makeToast(MyPlatformActivity.this).show();
            }
            // Shows the empty state only for a refresh that leaves zero rows, such as a first page
            // with no items. A load-more that returns nothing leaves the grid as it was.
            if (refresh && platforms != null && platforms.size() == 0) {
                noContentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
