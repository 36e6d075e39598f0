/*
 * Shows one event fetched from the server by its id: reporter, report time, river, incident
 * number, content, a list of handling steps, and two photo grids. onCreate reads the id and calls
 * initViews, which binds the views and starts DetailLoadTask. That task sets the refresh spinner,
 * runs the request off the UI thread, and on the UI thread fills deals and both grids before
 * calling showDetail. The task and both adapters share the activity fields eventDetail, deals,
 * closed and screenWidth, so the views must be bound before any load finishes.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.DealAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.EventDetail;
import com.raltetix.news.hzdeputies.model.EventDetailResult;
import com.raltetix.news.hzdeputies.views.GridViewForScroll;
import com.raltetix.news.hzdeputies.views.ListViewForScroll;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;
import com.raltetix.news.hzdeputies.c.DeviceUtils;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventDetailActivity extends BaseActivity {

    /**
     * Set to true only when the loaded status is "Z" and never reset, so once a load reports "Z"
     * it stays true across later reloads; it is handed to each new DealAdapter.
     */
    private boolean closed;

    private EventDetail eventDetail;
    /**
     * The same list instance is cleared and refilled on every successful load, then given to the
     * adapter built in showDetail.
     */
    private List<EventDetail.Deal> deals = new ArrayList<>();

    private SwipeRefreshLayout refreshLayout;
    private ScrollView scrollView;

    private ImageButton backButton;
    private TextView personText;
    private TextView timeText;
    private TextView riverText;
    private TextView idText;
    private TextView contentText;
    private ListViewForScroll listView;

    /**
     * Appended as-is to the request query; a missing extra leaves it null, and string
     * concatenation then puts the text "null" in the URL.
     */
    private String eventId;

    private DealAdapter dealAdapter;

    GridViewForScroll gridViewOne;//事件详情照片
    GridViewForScroll gridViewTwo;//事件处理结果照片
    /**
     * Read once in onCreate; used to size both photo grids.
     */
    private int screenWidth;//屏幕宽度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(R.id.top_view)
                .init();//沉浸式

        eventId = getIntent().getStringExtra("EVENT_ID");

        screenWidth = getResources().getDisplayMetrics().widthPixels; //获得屏幕分辨率宽度

        initViews();
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.my_swiperefreshlayout);
        refreshLayout.setOnRefreshListener(new EventRefreshListener(this));

        scrollView = (ScrollView) findViewById(R.id.scrollview);
        // Stays hidden until the first successful load, so a first load that fails shows only the
        // refresh layout.
        scrollView.setVisibility(View.GONE);

        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new CloseActivityListener(this));
        personText = (TextView) findViewById(R.id.event_person);
        timeText = (TextView) findViewById(R.id.event_time);
        riverText = (TextView) findViewById(R.id.event_river);
        idText = (TextView) findViewById(R.id.event_id);
        contentText = (TextView) findViewById(R.id.event_content);
        listView = (ListViewForScroll) findViewById(R.id.listview);
        listView.setFocusable(false);

        gridViewOne = (GridViewForScroll)findViewById(R.id.gridview_one);
        gridViewTwo = (GridViewForScroll)findViewById(R.id.gridview_tow);

        // Started last because handleResult writes to the views bound above.
        new DetailLoadTask().execute();
    }

    private void showDetail() {
        personText.setText(eventDetail.getReportPerson() + "(" + UserSession.getInstance().getDepartName() + ")");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

        if (eventDetail.getReportTime() != null) {
            String dateString = eventDetail.getReportTime();
            // reportTime must be a decimal count of epoch milliseconds, or Long.parseLong throws
            // NumberFormatException; for example "1500" becomes 1.5 seconds after the epoch,
            // formatted in the device's default time zone.
            long dateLong = Long.parseLong(dateString);
            Date date = new Date(dateLong);
            String format = simpleDateFormat.format(date);
            timeText.setText(format);
        }

        riverText.setText(eventDetail.getEventRiver());
        idText.setText(eventDetail.getIncidentNo());
        contentText.setText(eventDetail.getEventContent());

        if ("Z".equals(eventDetail.getEventStatus())) {
            closed = true;
        }

        // A new adapter is built on every successful load, so it always gets the current value of
        // closed.
        dealAdapter = new DealAdapter(EventDetailActivity.this, deals, closed);
        listView.setAdapter(dealAdapter);
    }

    class DetailLoadTask extends AsyncTask<URL, Void, EventDetailResult> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner before the request starts; handleResult hides it whatever the
            // outcome.
            refreshLayout.setRefreshing(true);
        }

        @Override
        protected EventDetailResult doInBackground(URL... urls) {
            // The urls argument goes unused because the task is started with execute() and no
            // arguments; the URL is built in requestDetail.
            return requestDetail(urls);
        }

        @Override
        protected void onPostExecute(EventDetailResult eventDetailResult) {
            handleResult(eventDetailResult);
        }

        protected void handleResult(EventDetailResult result) {
            super.onPostExecute(result);
            refreshLayout.setRefreshing(false);

            // A null result or any other code skips this block, so content from an earlier
            // successful load stays on screen.
            if (result != null && result.getCode() == 200) {
                //请求成功

                deals.clear();
                scrollView.setVisibility(View.VISIBLE);
                eventDetail = result.getResult();
                // deals was cleared just before, so a reload replaces the old steps instead of
                // appending to them.
                deals.addAll(eventDetail.getDeals());

                ArrayList<EventDetail.Image> imageListOne = eventDetail.getBeginImage();
                ArrayList<EventDetail.Image> imageListTwo = eventDetail.getAfterImage();

                //每张图片占屏幕宽度的三分之一，列数等于图片数
                if(imageListOne != null){
                    gridViewOne.setNumColumns(imageListOne.size());
                    // Each column is a third of the screen less 30dp, multiplied by the image
                    // count; the division happens first. With a 1080px screen and 30dp = 90px,
                    // three images give 990/3*3 = 990px.
                    gridViewOne.getLayoutParams().width = (screenWidth - DeviceUtils.dip2px(30, EventDetailActivity.this))/3*imageListOne.size();
                    gridViewOne.setAdapter(new ImageGridAdapter(imageListOne));
                }
                if(imageListTwo != null){
                    gridViewTwo.setNumColumns(imageListTwo.size());
                    gridViewTwo.getLayoutParams().width = (screenWidth - DeviceUtils.dip2px(30, EventDetailActivity.this))/3*imageListTwo.size();
                    gridViewTwo.setAdapter(new ImageGridAdapter(imageListTwo));
                }

                showDetail();
            }

            // Runs after every result, successful or not; the toast appears only when no network
            // is available.
            if (!NetworkUtils.isNetworkAvailable(EventDetailActivity.this)) {
                MyToast.makeToast(EventDetailActivity.this).show();
            }
        }

        protected EventDetailResult requestDetail(URL... urls) {
            // Returns the parsed EventDetailResult, which handleResult checks for null before
            // using.
            return new ApiClient(EventDetailActivity.this, 2)
                    .request(UserSession.getSettings().getServerUrl() + "/rest/app/eventManage/event/id?event_id=" + eventId, null, EventDetailResult.class);
        }
    }

    /**
     * 事件详情/事件处理结果的适配器
     */
    class ImageGridAdapter extends BaseAdapter {

        /**
         * The constructor replaces this empty list with the caller's list; it keeps the reference,
         * not a copy.
         */
        ArrayList<EventDetail.Image> images = new ArrayList<>();
        /**
         * Holds one URL per image, in the same order as images.
         */
        ArrayList<String> imageUrls;
        final EventDetailActivity activity = EventDetailActivity.this;

        public ImageGridAdapter(ArrayList<EventDetail.Image> images) {
            this.images = images;
            buildUrls();
        }

        private void buildUrls() {
            imageUrls = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                imageUrls.add(images.get(i).getImageUrl());
            }
        }

        @Override
        public int getCount() {
            // Shows at most five cells even when the list holds more images.
            return images.size()>5?5:images.size();
        }

        @Override
        public Object getItem(int i) {
            return images.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            int screenWidth = EventDetailActivity.this.getResources().getDisplayMetrics().widthPixels;

            ImageHolder holder = new ImageHolder();
            // The cell width is a third of the screen less 60dp, and the height set below is 7/9
            // of that. With 1080px and 60dp = 180px this gives 900/3 = 300 wide and 300*7/9 = 233
            // high, after integer division.
            int width = (screenWidth - DeviceUtils.dip2px(60, EventDetailActivity.this)) / 3;
            // A new cell is inflated and sized only when no recycled one is passed in: a recycled
            // cell keeps the parameters the grid set on it, so the grid attaches it to the window
            // and its image loads.
            if (view == null) {
                view = LayoutInflater.from(EventDetailActivity.this).inflate(R.layout.item_img, null);
                view.setLayoutParams(new AbsListView.LayoutParams(width, width * 7 / 9));
            }
            // A new holder is made on every call and its ImageView is looked up again, so a
            // recycled cell gets its image reloaded from scratch.
            holder.image = (ImageView) view.findViewById(R.id.imageview);
            view.setTag(holder);

            // Glide loads through the application context, shows default_image on error, and skips
            // the fade. The click listener below receives this adapter and the position of the
            // cell.
            String url = images.get(i).getImageUrl();
            Glide.with(getApplicationContext())
                    .load(url)
                    .error(R.mipmap.default_image)
                    .dontAnimate()
                    .into(holder.image);

            //图片点击事件
            view.setOnClickListener(new ImagePreviewClickListener(this, i));

            return view;
        }
    }

    /**
     * Holds the ImageView of one grid cell; getView stores it as the cell's tag.
     */
    private class ImageHolder {
        ImageView image;
    }
}
