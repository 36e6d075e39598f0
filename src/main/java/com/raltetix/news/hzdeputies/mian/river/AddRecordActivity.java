/*
 * Builds and submits a river patrol record. On creation it fills the title with today's date,
 * wires nine yes/no radio groups to check listeners, sets up a five-column photo grid and starts
 * RiverListTask, which fetches the user's river reaches, preselects the first and then builds the
 * picker. The send button requires a title and at least one photo before SubmitRecordTask packs
 * title, content, nine status values, the selected reach and the photo files into one request;
 * success closes the screen. Photos come back through onActivityResult and are appended to
 * imagePaths, the list handed to the grid adapter.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.PhotoGridAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.GetLocationResult;
import com.raltetix.news.hzdeputies.model.RiverListResult;
import com.raltetix.news.hzdeputies.model.SubmitResult;
import com.raltetix.news.hzdeputies.param.AddRecordParam;
import com.raltetix.news.hzdeputies.views.PhotoChooseDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;
import com.raltetix.news.hzdeputies.c.DeviceUtils;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddRecordActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton backButton;
    TextView riverNameView;
    private TextView sendButton;
    EditText titleEdit;
    private EditText contentEdit;
    private ImageView clearButton;

    private RadioGroup garbageGroup,barrierGroup,bankFullGroup,outletGroup,illegalBuildingGroup,
            debrisGroup,cprRunNormalGroup,afRunNormalGroup,vwfRunNormalGroup;
    private GridView imageGrid;//上传图片

    PhotoGridAdapter imageAdapter;// 图片列表适配器
    /**
     * Paths of chosen photos in order; its size decides how many slots of the five-slot upload
     * array get filled.
     */
    ArrayList<String> imagePaths = new ArrayList<>();// 本地图片列表

    private PhotoChooseDialog photoDialog;// 照片选择对话框
    /**
     * Each status stays -1 until something changes it and is sent as is, so an unanswered group
     * reaches the request as -1.
     */
    int garbageStatus = -1;
    int barrierStatus = -1;
    int bankFullStatus = -1;
    int outletStatus = -1;
    int buildingViolationStatus = -1;
    int trashStatus = -1;
    int pollutionStatus = -1;
    int animalFarmStatus = -1;
    int ruralSewageStatus = -1;

    private double latitude = 0;
    private double longitude = 0;

    private LinearLayout riverLayout;
    private OptionsPickerView pickerView;
    /**
     * Reaches returned by RiverListTask; filled only on a code-200 reply, which is also the only
     * path that builds pickerView.
     */
    ArrayList<GetLocationResult> riverList = new ArrayList<>();
    /**
     * Id and name of the selected reach; they start empty, are set to the first reach once the
     * list loads, and are sent with the record.
     */
    String riverId = "";
    String riverNameText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarView(R.id.top_view).init();
        initViews();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new AddRecordCloseListener(this));

        riverNameView = (TextView) findViewById(R.id.river_name);
        sendButton = (TextView) findViewById(R.id.tv_send);
        sendButton.setOnClickListener(this);
        riverLayout = (LinearLayout) findViewById(R.id.ll_river);
        riverLayout.setOnClickListener(this);

        titleEdit = (EditText) findViewById(R.id.et_title);
        // Default title is the current date as yyyy.MM.dd followed by the patrol record suffix;
        // the cursor moves to its end so typing appends.
        String currentTime = new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis()));
        titleEdit.setText(currentTime+"巡查记录");
        titleEdit.setSelection(titleEdit.getText().length());
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(new ClearTextListener(this));



        //选择巡查事项
        garbageGroup = (RadioGroup) findViewById(R.id.hasGarbage);
        barrierGroup = (RadioGroup) findViewById(R.id.hasBarrier);
        bankFullGroup = (RadioGroup) findViewById(R.id.isBankFull);
        outletGroup = (RadioGroup) findViewById(R.id.hasOutLet);
        illegalBuildingGroup = (RadioGroup) findViewById(R.id.hasIllegalBuilding);
        debrisGroup = (RadioGroup) findViewById(R.id.hasDebris);
        cprRunNormalGroup = (RadioGroup) findViewById(R.id.isCprRunNormal);
        afRunNormalGroup = (RadioGroup) findViewById(R.id.isafRunNormal);
        vwfRunNormalGroup = (RadioGroup) findViewById(R.id.isVwfRunNormal);
        contentEdit = (EditText) findViewById(R.id.et_content);

        // 图片选择对话框
        photoDialog = new PhotoChooseDialog(this);
        imageGrid = (GridView) findViewById(R.id.gridview_addimg);
        imageGrid.setNumColumns(5);
        ViewGroup.LayoutParams params = imageGrid.getLayoutParams();
        // Each of the five columns gets a quarter of the screen width minus what dip2px returns
        // for 20, so the grid is five quarters of that space. Example: a 1080 px screen and dip2px
        // returning 60 give (1080 - 60) / 4 * 5 = 255 * 5 = 1275 px; the integer division drops
        // any remainder before the multiply.
        params.width = (this.getResources().getDisplayMetrics().widthPixels - DeviceUtils.dip2px(20, this)) / 4 * 5;
        imageAdapter = new PhotoGridAdapter(this, imagePaths, photoDialog, 5);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.setListener(new RecordRemoveListener(this));

        // The reach list is requested once per creation; until it returns, riverId is empty and
        // pickerView is null.
        new RiverListTask().execute();

        initListeners();
    }

    private void initListeners() {
        garbageGroup.setOnCheckedChangeListener(new GarbageCheckListener(this));
        barrierGroup.setOnCheckedChangeListener(new BarrierCheckListener(this));
        bankFullGroup.setOnCheckedChangeListener(new BankFullCheckListener(this));
        outletGroup.setOnCheckedChangeListener(new OutletCheckListener(this));
        illegalBuildingGroup.setOnCheckedChangeListener(new IllegalBuildingCheckListener(this));
        debrisGroup.setOnCheckedChangeListener(new DebrisCheckListener(this));
        cprRunNormalGroup.setOnCheckedChangeListener(new CprRunNormalCheckListener(this));
        afRunNormalGroup.setOnCheckedChangeListener(new AfRunNormalCheckListener(this));
        vwfRunNormalGroup.setOnCheckedChangeListener(new VwfRunNormalCheckListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_send://发送请求，提交数据
                String river = riverNameView.getText().toString().trim();
                String title = titleEdit.getText().toString().trim();
                // Only a title and at least one photo are required; content and the radio groups
                // are not checked, so they may be empty or -1.
                if (title == null || title.length() == 0) {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (imagePaths == null || imagePaths.size() == 0) {
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each click starts a new task, whose title and content are captured when the task
                // object is constructed here on the UI thread.
                new SubmitRecordTask().execute();
                break;
            case R.id.ll_river:
                // With one reach or none there is nothing to choose and the tap does nothing; more
                // than one reach means the list came from a code-200 reply, so pickerView exists.
                if(riverList.size()>1){
                    pickerView.show();
                }
                break;
        }
    }

    /**
     * Built only after the reach list arrives, over riverList as it stands then; with an empty
     * list the picker exists but is never shown.
     */
    private void initPicker() {
        //条件选择器
        pickerView = new OptionsPickerView.Builder(this, new ReachPickerListener(this))
                .setTitleText("河道选择")//标题
                .setContentTextSize(18)//设置滚轮文字大小
                .setSelectOptions(0,0,0)//默认选中项
                .setCancelColor(getResources().getColor(R.color.app_color))
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .isCenterLabel(false)
                .setBackgroundId(0x66000000)
                .setLineSpacingMultiplier(2.0f)
                .build();
        pickerView.setPicker(riverList);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Request code 0 is treated as the camera permission request, and only the first grant
        // result is checked before taking a picture; other codes go to the base class.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户赋予了权限，可以进行拍照
                photoDialog.takePicture();
            } else {
                //用户未赋予权限,无法进行相关操作
                Toast.makeText(this, "您未赋予权限，拍摄功能不能使用", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoChooseDialog turns the result into a photo path; a null or empty path adds nothing
        // to the grid.
        String photoPath = photoDialog.onActivitResult(requestCode, resultCode, data);
        if (photoPath != null && photoPath.length() != 0) {
            imagePaths.add(photoPath);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the reaches for the current user's phone number from the configured server, with the
     * request off the UI thread and view updates in onPostExecute.
     */
    private  class RiverListTask extends AsyncTask<URL, Void, RiverListResult> {

        @Override
        protected RiverListResult doInBackground(URL... params) {
            String url = UserSession.getSettings().getServerUrl() + "/rest/app/riverinfo/RdReachList?phoneNum=" + UserSession.getInstance().getPhoneNum();
            return new ApiClient(AddRecordActivity.this, 2).request(url, null, RiverListResult.class);
        }

        @Override
        protected void onPostExecute(RiverListResult result) {
            super.onPostExecute(result);
            // A null result leaves the screen as it is and builds no picker.
            if(result!=null){
                if(200==result.getCode()){
                    ArrayList<GetLocationResult> reaches = result.getResult();
                    if(reaches !=null && reaches.size()!=0){
                        riverList.addAll(result.getResult());
                        // The first reach becomes the default selection, so a record can be sent
                        // without opening the picker.
                        riverNameText = reaches.get(0).getNAME();
                        riverId = reaches.get(0).getREACH_ID();
                        riverNameView.setText(riverNameText);

                        Drawable rightDrawable = null;
                        // The drop-down arrow appears only when there is a choice to make; passing
                        // null for a single reach removes any right-hand drawable.
                        if(reaches.size()>1){
                            rightDrawable = getResources().getDrawable(R.mipmap.select_list_black);
                            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        }
                        riverNameView.setCompoundDrawables(null, null, rightDrawable, null);
                    } else {
                        // No reaches gives a placeholder name with an empty id, which is what a
                        // submit then sends.
                        riverNameText = "没有河道信息";
                        riverId = "";
                        riverNameView.setText(riverNameText);
                    }
                    initPicker();
                } else {
                    // Non-200 codes show the server's error text and skip initPicker, so taps on
                    // the reach row stay inert because riverList is still empty.
                    Toast.makeText(AddRecordActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Posts the record; title and content are read at construction on the UI thread, while the
     * status fields, reach and imagePaths are read later in doInBackground.
     */
    private class SubmitRecordTask extends AsyncTask<URL, Void, SubmitResult> {

        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();

        @Override
        protected SubmitResult doInBackground(URL... params) {
            AddRecordParam param = new AddRecordParam();
            param.setTitle(title);
            param.setDetail(content);
            param.setToken(UserSession.getInstance().getToken());
            param.setIsGarbage(garbageStatus);
            param.setIsBarrier(barrierStatus);
            param.setIsBankFull(bankFullStatus);
            param.setIsBuildingViolations(buildingViolationStatus);
            param.setIsOutlet(outletStatus);
            param.setIsTrashAccumulation(trashStatus);
            param.setIsPollutionTreatmentFacilities(pollutionStatus);
            param.setIsAnimalFarmFacilities(animalFarmStatus);
            param.setIsRuralSewageFacilities(ruralSewageStatus);
            param.setRiverTypeIndex(riverId);
            param.setRiverTypeValue(riverNameText);

            // Fixed five slots: with two photos, entries 0 and 1 hold files and entries 2 to 4
            // stay null.
            File[] zipFile = new File[5];
            for (int i = 0; i < imagePaths.size(); i++) {
                zipFile[i] = new File(imagePaths.get(i));
            }
            param.setZipFile(zipFile);

            String url = "https://webapi.example/api/UserExtendApi/PostUserExtend";
            return new ApiClient(AddRecordActivity.this, 3).request(url, param, SubmitResult.class);
        }

        @Override
        protected void onPostExecute(SubmitResult result) {
            super.onPostExecute(result);
            if (result != null) {
                // Success closes the screen; the server message is shown either way, while a null
                // result shows nothing and keeps the screen open.
                if (result.isResult()) {
                    AddRecordActivity.this.finish();
                }
                Toast.makeText(AddRecordActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
