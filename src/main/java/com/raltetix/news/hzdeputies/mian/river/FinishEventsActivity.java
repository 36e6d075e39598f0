/*
 * Shows a paged, pull-to-refresh list of events fetched from the URL and title passed in the
 * starting intent. initViews sets up the list, a header strip and the more-footer, starts a first
 * refresh and hands refresh, scroll and item clicks to listener objects. Every load goes through
 * loadEvents, which runs an EventListTask. The task moves the shared page counter before the
 * request, replaces or appends events after it, and restores the counter on failure. Each load
 * ends by showing either an empty-content header or the footer.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FinishEventAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.EventDetail;
import com.raltetix.news.hzdeputies.model.EventManageListResult;
import com.raltetix.news.hzdeputies.param.FollowEventParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FinishEventsActivity extends BaseActivity {

    private ImageButton backButton;
    private TextView titleView;
    MyRefreshListView listView;
    private EventListTask loadTask;
    private FinishEventAdapter eventAdapter;
    /**
     * Placeholder header added when an online refresh yields no events, removed by the next
     * successful online refresh.
     */
    private View emptyHeader;
    private MoreFooter footer;
    List<EventDetail> events = new ArrayList<>();
    /**
     * Zero-based page sent as pageNo; one higher for each load-more and reset to 0 for a refresh.
     */
    private int page = 0;//分页

    /**
     * Taken from the DATA_URL intent extra and used unchanged for every page request.
     */
    private String dataUrl;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_events);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .statusBarView(R.id.top_view)
                .init();
        dataUrl = getIntent().getStringExtra("DATA_URL");
        title = getIntent().getStringExtra("TITLE");

        initViews();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new FinishEventsCloseListener(this));
        titleView = (TextView) findViewById(R.id.text_title);
        titleView.setText(title);

        //事件列表
        listView = (MyRefreshListView) findViewById(R.id.listview);
        eventAdapter = new FinishEventAdapter(this, events);

        View headerView = new View(this);
        // A 20 px strip (raw pixels, not dp) above the first item.
        AbsListView.LayoutParams headParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 20);
        headerView.setBackgroundColor(getResources().getColor(R.color.subscribe_bg));
        headerView.setLayoutParams(headParams);

        listView.setAdapter(eventAdapter);
        listView.addHeaderView(headerView);
        listView.instantLoad(this, true);
        footer = new MoreFooter(this);
        footer.reset();
        // The footer starts detached; handleResult attaches it after any load that does not show
        // the empty header.
        listView.removeFooterView(footer);
        // The first load is a refresh, so it starts from page 0.
        loadEvents(true);

        //上拉下拉监听
        listView.setOnRefreshHeaderListener(new FinishEventsLoadListener(this));
        listView.setOnScrollListener(new FinishEventsScrollListener(this));
        listView.setOnItemClickListener(new FinishEventsItemClickListener(this));
    }

    //  判断当前请求状态
    final boolean isLoading() {
        // True only while the latest task is RUNNING; no task yet or a finished one gives false.
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    //  执行事件列表请求
    final void loadEvents(boolean refresh) {
        // Replaces the reference, so isLoading reflects only the most recent task.
        loadTask = new EventListTask(refresh);
        loadTask.execute();
    }

    private class EventListTask extends AsyncTask<URL, Integer, EventManageListResult> {
        private boolean refresh;
        /**
         * Page value before this task moved it, restored if the request fails.
         */
        private int lastPage;

        protected EventManageListResult request(URL... arg0) {

            FollowEventParam param = new FollowEventParam();
            param.setPageNo(page);//分页
            // Ten events per page.
            param.setPageSize(10);//页容量
            param.setPhoneNum(UserSession.getInstance().getPhoneNum());//用户电话

            ApiClient client = new ApiClient(FinishEventsActivity.this, 2);

            return client.request(dataUrl, param, EventManageListResult.class);
        }

        public EventListTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before the request reads page. Load-more from page 2 asks
            // for page 3, and a failure sets it back to 2. A refresh from page 3 asks for page 0,
            // and a failure returns it to 3.
            lastPage = page;
            if (refresh) {
                page = 0;
            } else {
                footer.loading();
                page++;
            }

        }

        @Override
        protected EventManageListResult doInBackground(URL... arg0) {

            return request(arg0);
        }

        @Override
        protected void onPostExecute(EventManageListResult result) {

            handleResult(result);
        }

        protected void handleResult(EventManageListResult result) {
            super.onPostExecute(result);
            if(result != null) {
                if (result.getCode() == 200) {

                    if (refresh) {

                        // The list is replaced only on success, so a failed refresh keeps the old
                        // events on screen.
                        events.clear();
                        // The empty-content header is removed only when online.
                        if (NetworkUtils.isNetworkAvailable(FinishEventsActivity.this)) {
                            if (emptyHeader != null)
                                listView.removeHeaderView(emptyHeader);
                        }
                    }
                    // The nested result holds this page's events, appended after any clearing.
                    ArrayList<EventDetail> addedEvents = result.getResult().getResult();
                    events.addAll(addedEvents);
                    eventAdapter.notifyDataSetChanged();
                }
            }
            // A failed load puts the page back, so the next load asks for the same page again.
            if (result == null || result.getCode() != 200) {
                page = lastPage;
            }
            listView.onRefreshHeaderComplete();

            // Offline gets a toast after every load, whatever the result.
            if (!NetworkUtils.isNetworkAvailable(FinishEventsActivity.this)) {
                MyToast.makeToast(FinishEventsActivity.this).show();
            }

            // The empty header is shown only for an online refresh that leaves no events.
            // Otherwise, including after a failed load or a load-more, the footer is attached if
            // absent and reset.
            if (refresh && events != null && events.size() == 0 && NetworkUtils.isNetworkAvailable(FinishEventsActivity.this)) {
                emptyHeader = NoContentView.getView(FinishEventsActivity.this);
                listView.addHeaderView(emptyHeader);

            } else {
                // The footer count check keeps the footer from being added twice.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footer);
                }
                footer.reset();
            }
        }
    }
}
