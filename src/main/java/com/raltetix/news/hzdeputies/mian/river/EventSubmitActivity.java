/*
 * Collects an event report (river reach, area, event type, text and uploaded photos) and posts it
 * to the server. onCreate prepares one reusable EventSubmitParam and the server base URL.
 * initViews then wires the form, asks for coarse location and starts three fetch tasks whose
 * results fill the river, area and event-type lists and build their pickers. Each photo chosen
 * through PhotoChooseDialog returns in onActivityResult and is uploaded by UploadImageTask, which
 * adds the local path to the grid and the returned URL to accessories. Pressing send validates the
 * form and runs PublishEventTask, which copies the shared fields into submitParam and closes the
 * screen on code 200.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.PhotoGridAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.KeyboardUtils;
import com.raltetix.news.hzdeputies.c.PermissionHelper;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.AddImageResult;
import com.raltetix.news.hzdeputies.model.AreaListResult;
import com.raltetix.news.hzdeputies.model.EventDetailResult;
import com.raltetix.news.hzdeputies.model.EventTypeResult;
import com.raltetix.news.hzdeputies.model.GetAreaResult;
import com.raltetix.news.hzdeputies.model.GetLocationResult;
import com.raltetix.news.hzdeputies.model.RiverListResult;
import com.raltetix.news.hzdeputies.param.AddImgParam;
import com.raltetix.news.hzdeputies.param.EventSubmitParam;
import com.raltetix.news.hzdeputies.views.PhotoChooseDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;
import com.raltetix.news.hzdeputies.c.DeviceUtils;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交事件界面
 */
public class EventSubmitActivity extends BaseActivity implements View.OnClickListener {
    private TextView cancelView;
    private TextView sendView;

    private LinearLayout riverLayout;
    TextView riverNameView;

    private LinearLayout areaLayout;
    TextView eventAreaView;

    private LinearLayout typeLayout;
    TextView eventTypeView;

    private EditText contentEdit;

    private GridView imageGrid;
    PhotoGridAdapter imageAdapter;
    /**
     * Local file paths shown in the photo grid; handed to the adapter at construction, appended to
     * by UploadImageTask, which then calls notifyDataSetChanged.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    private PhotoChooseDialog photoDialog;
    private ProgressBar progressBar;

    private OptionsPickerView riverPicker;
    private OptionsPickerView areaPicker;
    private OptionsPickerView eventTypePicker;
    /**
     * Created once in onCreate and refilled by PublishEventTask on each send, so a second send
     * overwrites the same object.
     */
    private EventSubmitParam submitParam;
    private String baseUrl;//接口地址
    private LocationManager locationManager;//位置管理类
    /**
     * Kept apart from request code 0, which onRequestPermissionsResult treats as the camera
     * permission.
     */
    private int locationRequestCode = 1;//定位权限请求码
    /**
     * Stay empty strings when neither GPS nor the network provider has a cached fix, and are sent
     * that way.
     */
    private String latitude = "";//定位坐标纬度
    private String longitude = "";//定位坐标经度

    /**
     * Region ids start as null and are read only when the report is posted, by PublishEventTask.
     */
    String cityId;//城市id
    String countyId;
    String townId;

    /**
     * Filled by RiverListTask; its first entry becomes the default reach.
     */
    ArrayList<GetLocationResult> rivers = new ArrayList<>();
    List<GetAreaResult> areas = new ArrayList<>();
    /**
     * Parallel to areas: areaChildren[i] holds the counties of areas[i], and
     * areaGrandChildren[i][j] holds the towns of county j of that city, the shape the three-level
     * picker expects.
     */
    List<ArrayList<GetAreaResult.Child>> areaChildren = new ArrayList<>();
    List<List<List<GetAreaResult.Child.GrandChild>>> areaGrandChildren = new ArrayList<>();
    /**
     * eventTypeChildren[i] holds the subtypes of eventTypes[i] for the two-level picker.
     */
    List<EventTypeResult.Data> eventTypes = new ArrayList<>();
    List<ArrayList<EventTypeResult.Data.Child>> eventTypeChildren = new ArrayList<>();
    /**
     * Remote URLs of uploaded photos, one per successful upload; send stops with a toast while
     * this is empty.
     */
    ArrayList<EventSubmitParam.Deal.EventAccessory> accessories = new ArrayList<>();

    String cityName = "";
    String countyName = "";
    String townName = "";
    String reachId = "";
    String reachName = "";
    /**
     * Starts null and is passed to submitParam as it stands; the send check reads the type label,
     * not this field.
     */
    String eventType;
    /**
     * Trimmed text of the content box, captured at send time and read later by PublishEventTask.
     */
    private String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_submit);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .statusBarView(R.id.top_view)
                .init();
        submitParam = new EventSubmitParam();
        // Read once; the fetches and the publish request build their endpoints from it, while
        // photo uploads use the separate file URL.
        baseUrl = UserSession.getSettings().getServerUrl();
        initViews();
    }

    //  初始化控件和点击事件
    private void initViews() {
        cancelView = (TextView) findViewById(R.id.cancle);
        cancelView.setOnClickListener(new HideKeyboardClickListener(this));
        riverLayout = (LinearLayout) findViewById(R.id.ll_river);
        riverLayout.setOnClickListener(this);
        riverNameView = (TextView) findViewById(R.id.river_name);
        areaLayout = (LinearLayout) findViewById(R.id.ll_event_area);
        areaLayout.setOnClickListener(this);
        eventAreaView = (TextView) findViewById(R.id.event_area);
        typeLayout = (LinearLayout) findViewById(R.id.ll_event_type);
        typeLayout.setOnClickListener(this);
        eventTypeView = (TextView) findViewById(R.id.event_type);
        contentEdit = (EditText) findViewById(R.id.et_content);
        sendView = (TextView) findViewById(R.id.tv_send);
        sendView.setOnClickListener(this);

        //loading
        progressBar = (ProgressBar) findViewById(R.id.progress);

        photoDialog = new PhotoChooseDialog(this);
        //照片展示
        imageGrid = (GridView) findViewById(R.id.gridview_addimg);
        imageGrid.setNumColumns(5);
        ViewGroup.LayoutParams params = imageGrid.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int padding = 20;
        int width = dm.widthPixels - DeviceUtils.dip2px(padding, this);
        // Makes the grid five quarters of the usable width, so each of the five columns gets a
        // quarter-width cell. For a 1080 px screen where dip2px gives 60: 1020 / 4 = 255, then 255
        // * 5 = 1275 px. Integer division drops any remainder before the multiply.
        params.width = width / 4 * 5;
        imageAdapter = new PhotoGridAdapter(this, imagePaths, photoDialog, 5);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.setListener(new AttachmentRemoveListener(this));

        //定位相关
        // 获取定位服务
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断是否具有权限
        PermissionHelper.requestPermissions(this, locationRequestCode, new LocationPermissionCallback(this), PermissionHelper.coarseLocationPermission);
        // With execute() on the default serial executor these run one after another; each builds
        // its picker only when its own result arrives.
        new RiverListTask().execute();
        new AreaListTask().execute();
        new EventTypeTask().execute();
    }

    //    点击事件处理（请选择）
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_river:
                // rivers is filled only in the code-200 branch that also builds riverPicker, and
                // the picker opens only when there is more than one reach to choose from.
                if (rivers.size() > 1)
                    riverPicker.show();
                break;
            case R.id.ll_event_area:
                // areas is filled in the same call that builds areaPicker, so a non-empty list
                // means the picker exists.
                if (areas.size() != 0) {
                    areaPicker.show();
                }
                break;
            case R.id.ll_event_type:
                // eventTypes is filled right before initEventTypePicker, so a non-empty list means
                // the picker exists.
                if (eventTypes.size() != 0) {
                    eventTypePicker.show();
                }
                break;
            case R.id.tv_send:
                KeyboardUtils.hideKeyboard(this, this.getCurrentFocus());//提交关闭软键盘
                String riverName = riverNameView.getText().toString().trim();
                String areaName = eventAreaView.getText().toString().trim();
                String typeName = eventTypeView.getText().toString().trim();
                content = contentEdit.getText().toString().trim();

                // Checks run in this order and stop at the first failure: area, type, content over
                // 100 characters after trimming (exactly 100 passes), then at least one uploaded
                // photo. A label reading 请选择 or empty counts as nothing selected.
                if (areaName.equals("请选择") || areaName.length() == 0) {
                    Toast.makeText(this, "请选择事发区域", Toast.LENGTH_SHORT).show();
                    return;
                } else if (typeName.equals("请选择") || typeName.length() == 0) {
                    Toast.makeText(this, "请选择事件类型", Toast.LENGTH_SHORT).show();
                    return;
                } else if (content.length() > 100) {
                    Toast.makeText(this, "内容字数请控制在100以内",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Counts successful uploads, not grid entries; a photo whose upload failed is
                // never added here.
                if (accessories == null || accessories.size() == 0) {
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                new PublishEventTask().execute();
                break;
        }
    }

    //  实例化
    private void initRiverPicker() {
        // Called only after a code-200 river response, so rivers is already filled when the picker
        // gets its data.
        riverPicker = new OptionsPickerView.Builder(this, new SubmitReachPickerListener(this))
                .setTitleText("河道选择")
                .setContentTextSize(18)//设置滚轮文字大小
                .setSelectOptions(0, 0, 0)//默认选中项
                .setCancelColor(getResources().getColor(R.color.app_color))
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .isCenterLabel(false)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setLineSpacingMultiplier(2.0f)
                .build();
        riverPicker.setPicker(rivers);//一级选择器
    }

    //  实例化
    private void initAreaPicker() {
        areaPicker = new OptionsPickerView.Builder(this, new RegionPickerListener(this))
                .setTitleText("城市选择")
                .setContentTextSize(18)//设置滚轮文字大小
                .setSelectOptions(0, 0, 0)//默认选中项
                .setCancelColor(getResources().getColor(R.color.app_color))
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .isCenterLabel(false)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setLineSpacingMultiplier(2.0f)
                .build();

        // Reads the three area lists at matching indices, so they must stay aligned as
        // AreaListTask builds them.
        areaPicker.setPicker(areas, areaChildren, areaGrandChildren);//三级选择器
    }

    //  实例化
    private void initEventTypePicker() {
        eventTypePicker = new OptionsPickerView.Builder(this, new CategoryPickerListener(this))
                .setTitleText("事件类型")
                .setContentTextSize(18)//设置滚轮文字大小
                .setSelectOptions(0, 0, 0)//默认选中项
                .setCancelColor(getResources().getColor(R.color.app_color))
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .isCenterLabel(false)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setLineSpacingMultiplier(2.0f)
                .build();

        // Subtypes at eventTypeChildren[i] belong to eventTypes[i].
        eventTypePicker.setPicker(eventTypes, eventTypeChildren);//二级选择器
    }

    /**
     * Prefers the cached GPS fix and falls back to the network provider when GPS is off or has no
     * cached fix. Only cached positions are read and no updates are requested, so with no fix
     * anywhere both coordinates stay as they were.
     */
    final void locateByGps() {
        // gps是否可用
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 得到最新的位置
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                // 尝试用network provider定位
                locateByNetwork();
            } else {
                // Concatenation with an empty string turns the double into text, e.g. 30.87
                // becomes "30.87".
                latitude = "" + location.getLatitude();
                longitude = "" + location.getLongitude();
            }
        } else {
            // 尝试用network provider定位
            locateByNetwork();

        }
        Log.d("dingwei", longitude + "=====" + latitude);
    }

    /**
     * Overwrites the coordinates only when a cached network fix exists; otherwise earlier values,
     * empty by default, remain.
     */
    public void locateByNetwork() {
        //从网络定位中获取定位数据
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
        }
        Log.d("dingwei", longitude + "=====" + latitude);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager = null;
        }
    }

    //    权限询问callback
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode即所声明的权限获取码，在checkSelfPermission时传入
        if (requestCode == 0) {
            // Request code 0 is handled as the camera permission: a grant lets the dialog take a
            // picture, a denial shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获取到权限，作相应处理
                photoDialog.takePicture();
            } else {
                // 没有获取到权限，做特殊处理
                Toast.makeText(this, "您未赋予权限，拍摄功能不能使用", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        // A grant triggers one reading of cached positions; a denial leaves latitude and longitude
        // empty for the report.
        if (requestCode == locationRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获取到权限，作相应处理
                locateByGps();
            } else {
                // 没有获取到权限，做特殊处理
                Toast.makeText(this, "您未赋予权限，定位功能不能使用", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //    图片路径选择callback
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog interprets the result; a null or empty path means no usable photo came back,
        // and nothing is uploaded.
        String photoPath = photoDialog.onActivitResult(requestCode, resultCode, data);

        if (photoPath != null && photoPath.length() != 0) {
            // One upload task per chosen photo.
            new UploadImageTask(photoPath).execute();
        }
    }

    //    提交事件
    private class PublishEventTask extends AsyncTask<URL, Integer, EventDetailResult> {
        /**
         * Runs on the background thread and writes straight into the shared submitParam, using the
         * field values as they stand when it runs.
         */
        protected EventDetailResult request(URL... arg0) {
            // Every uploaded photo URL goes into a single deal entry.
            EventSubmitParam.Deal deal = new EventSubmitParam.Deal();
            deal.setEventAccessory(accessories);
            ArrayList<EventSubmitParam.Deal> deals = new ArrayList<>();
            deals.add(deal);
            submitParam.setEventDeal(deals);
            submitParam.setEventCity(cityName);
            submitParam.setEventCityid(cityId);
            submitParam.setEventCounty(countyName);
            submitParam.setEventCountyid(countyId);
            submitParam.setEventTown(townName);
            submitParam.setEventTownid(townId);
            // Fixed level and source codes sent with every report.
            submitParam.setEventLevel("0");
            submitParam.setEventSource("F");
            submitParam.setReachName(reachName);
            submitParam.setEventReachid(reachId);
            submitParam.setEventType(eventType);
            submitParam.setLatitude(latitude);
            submitParam.setLongitude(longitude);
            // Reporter phone and name come from the logged-in session, not from the form.
            submitParam.setReportNumber(UserSession.getInstance().getPhoneNum());
            submitParam.setReportPerson(UserSession.getInstance().getUserName());
            submitParam.setEventContent(content);

            ApiClient client = new ApiClient(EventSubmitActivity.this, 5);
            return client.request(baseUrl + "/rest/app/eventManage/event/publicReport",
                    submitParam, EventDetailResult.class);
        }

        @Override
        protected EventDetailResult doInBackground(URL... arg0) {
            return request(arg0);
        }

        @Override
        protected void onPostExecute(EventDetailResult result) {
            handleResult(result);
        }

        /**
         * Runs on the main thread. Code 200 closes the screen and shows a success toast; any other
         * code shows the server's error text. A null result shows nothing and leaves the form
         * open.
         */
        protected void handleResult(EventDetailResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (200 == result.getCode()) {
                    // finish() only schedules the close, so the toast below still has a live
                    // context.
                    EventSubmitActivity.this.finish();

                    Toast.makeText(EventSubmitActivity.this, "事件上报成功", Toast.LENGTH_SHORT).show();
                    Log.d("dingwei", "=====" + "事件上报成功");
                } else {
                    Toast.makeText(EventSubmitActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    // 查询所有地区数据Task
    private class AreaListTask extends AsyncTask<URL, Integer, AreaListResult> {
        protected AreaListResult request(URL... arg0) {
            ApiClient client = new ApiClient(EventSubmitActivity.this, 2);

            // No request body; the response is indexed like a list of cities.
            return client.request(baseUrl + "/rest/app/eventManage/xzyq/huzhou", null, AreaListResult.class);
        }

        @Override
        protected AreaListResult doInBackground(URL... arg0) {
            return request(arg0);
        }

        @Override
        protected void onPostExecute(AreaListResult result) {
            handleResult(result);
        }

        protected void handleResult(AreaListResult result) {
            super.onPostExecute(result);
            if (result != null) {
                // For two cities where the first has three counties, index 0 of areaChildren gets
                // that city's county list. Index 0 of areaGrandChildren gets three town lists, one
                // per county.
                for (int i = 0; i < result.size(); i++) {
                    ArrayList<GetAreaResult.Child> counties = result.get(i).getChildren();
                    List<List<GetAreaResult.Child.GrandChild>> townLists = new ArrayList<>();
                    for (int j = 0; j < counties.size(); j++) {//遍历市区
                        townLists.add(counties.get(j).getChildren());
                    }
                    areaGrandChildren.add(townLists);
                    areaChildren.add(result.get(i).getChildren());
                }
                // The picker is built even for an empty result; onClick then never opens it.
                areas.addAll(result);
                initAreaPicker();
                if (result.size() != 0) {
                    Log.d("dingwei", result.get(0).getMC() + "=====" + "地区");
                }
            }
        }
    }

    // 查询所有河道数据Task
    private class RiverListTask extends AsyncTask<URL, Integer, RiverListResult> {
        protected RiverListResult request(URL... arg0) {
            ApiClient apiClient = new ApiClient(EventSubmitActivity.this, 2);
            // Sends the session phone number as the phoneNum query parameter.
            return apiClient.request(baseUrl + "/rest/app/riverinfo/RdReachList?phoneNum=" +
                    UserSession.getInstance().getPhoneNum(), null, RiverListResult.class);
        }

        @Override
        protected RiverListResult doInBackground(URL... arg0) {
            return request(arg0);
        }

        @Override
        protected void onPostExecute(RiverListResult result) {
            handleResult(result);
        }

        protected void handleResult(RiverListResult result) {
            super.onPostExecute(result);
            if (result != null) {
                // A non-200 code shows the server error and builds no picker; a null result does
                // nothing.
                if (200 == result.getCode()) {
                    ArrayList<GetLocationResult> list = result.getResult();
                    if (list != null && list.size() != 0) {
                        rivers.addAll(result.getResult());
                        // The first reach is preselected, so a report can go out without opening
                        // the picker.
                        reachName = list.get(0).getNAME();//获取用户所在河道信息
                        reachId = list.get(0).getREACH_ID();
                        riverNameView.setText(reachName);//设置默认河道

                        Drawable rightDrawable = null;
                        // The drop-down arrow appears only for more than one reach, matching the
                        // check in onClick; with one reach the null drawable clears it. setBounds
                        // is required because setCompoundDrawables draws with the bounds as set.
                        if (list.size() > 1) {
                            rightDrawable = getResources().getDrawable(R.mipmap.icon_down);
                            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        }
                        riverNameView.setCompoundDrawables(null, null, rightDrawable, null);

                    } else {
                        // With no reaches the placeholder text is shown and an empty reach id is
                        // what gets sent.
                        reachName = "还没有河道";
                        reachId = "";
                        riverNameView.setText(reachName);
                    }

                    // Built in both branches; with an empty list rivers stays empty and onClick
                    // never shows it.
                    initRiverPicker();
                } else {
                    Toast.makeText(EventSubmitActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    // 事件类型Task
    private class EventTypeTask extends AsyncTask<URL, Integer, EventTypeResult> {
        protected EventTypeResult request(URL... arg0) {
            ApiClient client = new ApiClient(EventSubmitActivity.this, 2);
            return client.request(baseUrl + "/rest/app/eventManage/eventType", null, EventTypeResult.class);
        }

        @Override
        protected EventTypeResult doInBackground(URL... arg0) {
            return request(arg0);
        }

        @Override
        protected void onPostExecute(EventTypeResult result) {
            handleResult(result);
        }

        protected void handleResult(EventTypeResult result) {
            super.onPostExecute(result);
            // A null result or non-200 code is ignored silently, leaving the type picker unbuilt
            // and the type row inert.
            if (result != null && result.getCode() == 200) {
                eventTypes.addAll(result.getResult());
                // Index i of eventTypeChildren holds the subtypes of eventTypes[i].
                for (int i = 0; i < result.getResult().size(); i++) {
                    eventTypeChildren.add(result.getResult().get(i).getChildren());
                }
                initEventTypePicker();
                if (result.getResult().size() != 0) {
                    Log.d("dingwei", result.getResult().get(0).getName() + "=====" + "事件类型");
                }
            }
        }
    }

    // 上传图片接口
    private class UploadImageTask extends AsyncTask<URL, Integer, AddImageResult> {
        /**
         * Local file to upload, kept so the grid can show it once the upload succeeds.
         */
        private String path;

        protected AddImageResult request(URL... arg0) {
            AddImgParam addImgParam = new AddImgParam();
            addImgParam.setFiles(new File(path));
            ApiClient client = new ApiClient(EventSubmitActivity.this, 3);
            // Uploads go to the file server URL rather than baseUrl.
            return client.request(UserSession.getSettings().getFileUrl()
                    + "/file.center/api/uploads/phone", addImgParam, AddImageResult.class);
        }

        @Override
        protected AddImageResult doInBackground(URL... arg0) {
            return request(arg0);
        }

        public UploadImageTask(String path) {
            this.path = path;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Shown for the upload and hidden again in handleResult whatever the outcome.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPostExecute(AddImageResult result) {
            handleResult(result);
        }

        protected void handleResult(AddImageResult result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // This service reports its code as the string "200", unlike the numeric codes of the
            // other requests. On success the local path feeds the grid and the first returned
            // entry becomes the accessory URL, so grid and accessories grow together. On failure
            // only the spinner is hidden.
            if (result != null && "200".equals(result.getCode())) {
                imagePaths.add(path);
                imageAdapter.notifyDataSetChanged();

                EventSubmitParam.Deal.EventAccessory accessory = new EventSubmitParam.Deal.EventAccessory();
                accessory.setUrl(result.getData().get(0).toString());
                accessories.add(accessory);
                Log.d("dingwei", accessory.getUrl() + "=====" + "上传图片");
            }
        }
    }
}
