/*
 * Form screen for creating or editing a duty record: title, address, unit, time, detail text and
 * photos. In edit mode it fetches the existing record on a background task, fills the fields and
 * starts one download thread per stored image; PhotoResultHandler feeds the saved paths back into
 * photoPaths, the same list the photo grid adapter displays. The submit button is enabled only
 * while all five text fields are non-empty, and SubmitDutyTask posts the fields plus the photo
 * files. A successful post returns EDIT_DUTY_CODE to the caller and closes the screen.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.PhotoGridAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.KeyboardUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.mian.subjects.SubmitVoiceRemoveListener;
import com.raltetix.news.hzdeputies.model.ActivityDetailResult;
import com.raltetix.news.hzdeputies.model.SubmitResult;
import com.raltetix.news.hzdeputies.param.SubmitParam;
import com.raltetix.news.hzdeputies.views.PhotoChooseDialog;
import com.raltetix.news.hzdeputies.views.DatePickDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SubmitDutyActivity extends BaseActivity implements TextWatcher,View.OnClickListener {

    private EditText timeEdit,titleEdit,addressEdit,companyEdit,contentEdit;
    private TextView submitView,cancelView;
    TextView titleView;
    private GridView photoGridView;
    private PhotoChooseDialog photoDialog;
    PhotoGridAdapter photoAdapter;
    private LinearLayout timePickerView;
    private ScrollView scrollView;

    /**
     * Comes from the "DETAIL_ID" extra and is 0 when absent; it is sent as Idx both when loading
     * the detail and when submitting.
     */
    private int detailId;
    /**
     * Remote image URLs of the loaded record, null until the detail arrives; PhotoResultHandler
     * compares its size with photoPaths to detect the last download.
     */
    List<String> imageSrcs;

    private String titleText,
    addressText,
    companyText,
    timeText,
    contentText;

    private boolean editMode;

    public static final int EDIT_DUTY_CODE = 123;

    /**
     * Shared by the grid adapter, the remove listener, the camera result and PhotoResultHandler;
     * after each change notifyDataSetChanged must run so the grid reflects it.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Created in a field initializer, so it is bound to the UI thread that constructs the activity
     * and runs handleMessage there for messages posted by ImageSaveTask's worker threads.
     */
    Handler handler = new PhotoResultHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_submit_duty);

        ImmersionBar
                .with(this)
                .statusBarDarkFont(true,0.2f)
                .statusBarView(R.id.top_view)
                .init();

        // "ISEDIT" true switches on loading of an existing record in initViews.
        editMode = getIntent().getBooleanExtra("ISEDIT",false);
        detailId = getIntent().getIntExtra("DETAIL_ID",0);

        initViews();

    }

    private void initViews() {

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        titleView = (TextView)findViewById(R.id.title);
        cancelView = (TextView)findViewById(R.id.cancle);
        cancelView.setOnClickListener(this);
        submitView = (TextView)findViewById(R.id.submit);
        submitView.setOnClickListener(this);

        photoDialog = new PhotoChooseDialog(this);

        photoGridView = (GridView)findViewById(R.id.gridview_addimg);
        // The adapter gets this same list instance, so adds and removes elsewhere appear after a
        // refresh without handing it a new list.
        photoAdapter = new PhotoGridAdapter(this,photoPaths,photoDialog,3);
        photoGridView.setAdapter(photoAdapter);
        photoAdapter.setListener(new SubmitVoiceRemoveListener(photoPaths, photoAdapter));

        timePickerView = (LinearLayout) findViewById(R.id.time_picker);
        timePickerView.setOnClickListener(this);
        timeEdit = (EditText)findViewById(R.id.et_time);
        // Every text field registers this activity as watcher, so any edit re-runs the enable
        // check in afterTextChanged.
        timeEdit.addTextChangedListener(this);
        timeEdit.setOnClickListener(this);

        titleEdit = (EditText)findViewById(R.id.et_title);
        titleEdit.addTextChangedListener(this);

        addressEdit = (EditText)findViewById(R.id.et_address);
        addressEdit.addTextChangedListener(this);

        companyEdit = (EditText)findViewById(R.id.et_company);
        companyEdit.addTextChangedListener(this);

        contentEdit =(EditText) findViewById(R.id.et_content);
        contentEdit.addTextChangedListener(this);

        // The form stays hidden and the title shows a waiting text until ActivityDetailTask
        // delivers the record.
        if(editMode){

            scrollView.setVisibility(View.GONE);
            titleView.setText("请稍等···");
            new ActivityDetailTask().execute();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 0 is the permission request behind takePicture; only the first grant entry
        // is checked, and an empty result counts as denied.
        if(requestCode==0){
            if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoDialog.takePicture();
        } else {
            Toast.makeText(this, "您未赋予权限，拍摄功能不能使用",
                    Toast.LENGTH_SHORT).show();
        }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog turns the returned intent into a file path; null or empty means nothing was
        // picked, so the list is left unchanged.
        String photoPath = photoDialog.onActivitResult(requestCode, resultCode, data);

        if( photoPath != null && photoPath.length() != 0){

            photoPaths.add( photoPath );
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cancle:
                KeyboardUtils.hideKeyboard(this,getCurrentFocus());
                finish();
                break;
            case R.id.submit:
                KeyboardUtils.hideKeyboard(this,getCurrentFocus());
                // The button is disabled right after the task starts so repeated taps do not
                // launch parallel uploads; showSubmitResult enables it again.
                new SubmitDutyTask().execute();
                submitView.setEnabled(false);
                break;
            // Both the picker row and the time field itself open the same date dialog bound to
            // timeEdit.
            case R.id.time_picker:
                new DatePickDialog(this,timeEdit).showDialog();
                break;
            case R.id.et_time:
                new DatePickDialog(this,timeEdit).showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // All five fields are re-read on each change, whichever one triggered it; the Editable
        // argument is not used.
        titleText = titleEdit.getText().toString().trim();
        addressText = addressEdit.getText().toString().trim();
        companyText = companyEdit.getText().toString().trim();
        timeText = timeEdit.getText().toString().trim();
        contentText = contentEdit.getText().toString().trim();

        // Submit is enabled only when every trimmed field is non-empty, so a field holding just
        // spaces keeps it disabled and greyed.
        if(titleText == null || titleText.length() == 0
                || addressText == null || addressText.length() == 0
                || companyText == null || companyText.length()== 0
                || timeText == null || timeText.length() == 0
                || contentText == null || contentText.length() == 0){

            submitView.setTextColor(getResources().getColor(R.color.color_999999));
            submitView.setEnabled(false);
        }else{
            submitView.setTextColor(getResources().getColor(R.color.main_title_color));
            submitView.setEnabled(true);
        }

    }

/**
 * Loads the record being edited on a background thread and fills the form on the UI thread.
 */
private class ActivityDetailTask extends AsyncTask<URL, Void, ActivityDetailResult>{


    @Override
    protected ActivityDetailResult doInBackground(URL... params) {

        // execute() is called without arguments, so params is empty; the URL is built from the
        // token and detailId instead.
        return requestDetail(params);
    }

    @Override
    protected void onPostExecute(ActivityDetailResult result) {
        showDetail(result);

    }

    protected ActivityDetailResult requestDetail(URL... urls) {

        ApiClient apiClient = new ApiClient(SubmitDutyActivity.this, 2);
        return apiClient.request("https://webapi.example/api/UserExtendApi/GetActivityDetail?Token="
                + UserSession.getInstance().getToken()+"&Idx="+detailId,null, ActivityDetailResult.class );
    }

    /**
     * Runs from onPostExecute on the UI thread, so it may write to views directly.
     */
    protected void showDetail(ActivityDetailResult result) {
        super.onPostExecute(result);

        if(result != null ){

            ActivityDetailResult.Model model = result.getModel();
            if(model != null){
                titleEdit.setText(model.getTitle());
                addressEdit.setText(model.getAddress());
                companyEdit.setText(model.getUnit());
                // The stored time holds a date and a clock time joined by "T"; only the text
                // before the first "T" is put into the time field, e.g. "dateTclock" becomes
                // "date".
                int index = model.getResumeTime().indexOf("T");
                timeEdit.setText(model.getResumeTime().substring(0,index));
                contentEdit.setText(model.getDetail());


                // Kept in a field because PhotoResultHandler needs the total count to know when
                // downloading is complete.
                imageSrcs = model.getImageSrcs();
                if(imageSrcs!= null&& imageSrcs.size()!=0){
                    // Each URL gets its own thread, so downloads finish in any order and
                    // photoPaths may not follow the order of imageSrcs.
                    for(int i=0;i<imageSrcs.size();i++){
                        loadPhoto(imageSrcs.get(i));
                    }
                }else{
                    // With no images nothing will reset the title later, so it is set here.
                    titleView.setText("编辑履职信息");
                }

                // The form is shown once the text is filled, even while image downloads are still
                // running.
                scrollView.setVisibility(View.VISIBLE);
            }

        }else{
            titleView.setText("编辑履职信息");
        }

    }
}

    /**
     * The field initializers read the inputs when the task is constructed on the UI thread, so
     * doInBackground works on fixed strings and never touches the views.
     */
    private class SubmitDutyTask extends AsyncTask<URL, Void, SubmitResult> {

        String title = titleEdit.getText().toString().trim() ;
                String address = addressEdit.getText().toString().trim();
                       String unit = companyEdit.getText().toString().trim();
                                      String resumeTime = timeEdit.getText().toString().trim();
                                             String detail = contentEdit.getText().toString().trim();

        @Override
        protected SubmitResult doInBackground(URL... params) {
            return submitDuty(params);
        }

        @Override
        protected void onPostExecute(SubmitResult result) {
            showSubmitResult(result);

        }

        protected SubmitResult submitDuty(URL... urls) {
            SubmitParam param = new SubmitParam();
            param.setIdx(detailId);
            param.setTitle(title);
            param.setAddress(address);
            param.setDetail(detail);
            param.setResumeTime(resumeTime);
            param.setUnit(unit);
            param.setTypeValue(21);
            param.setToken(UserSession.getInstance().getToken());

            // The array always has three slots; slots past photoPaths.size() stay null, e.g. two
            // photos leave index 2 null.
            File[] galleryFile = new File[3];
            for(int i=0;i<photoPaths.size();i++){
                galleryFile[i] = new File(photoPaths.get(i));
            }

            param.setZipFile(galleryFile);
            ApiClient apiClient = new ApiClient(SubmitDutyActivity.this, 3);
            return apiClient.request("https://webapi.example/api/UserExtendApi/PostUserExtend",
                    param, SubmitResult.class );
        }

        protected void showSubmitResult(SubmitResult result) {
            super.onPostExecute(result);
            if(result != null){

                // On success the caller receives EDIT_DUTY_CODE and the screen finishes; the
                // server message is shown as a toast for success and failure alike, while a null
                // result shows nothing.
                if(result.isResult()){
                    SubmitDutyActivity.this.setResult(EDIT_DUTY_CODE);
                    SubmitDutyActivity.this.finish();
                }
                Toast.makeText(SubmitDutyActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
            }
            // Re-enabled in every case so a failed post can be retried.
            submitView.setEnabled(true);
        }
    }

    /**
     * Sets the loading title and starts one ImageSaveTask thread for the URL; PhotoResultHandler
     * restores the title after the last image is saved.
     */
    private void loadPhoto(String url){
        titleView.setText("正在加载图片···");
        new Thread(new ImageSaveTask(this,url)).start();
    }
}
