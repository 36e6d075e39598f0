/*
 * A form for submitting a titled text entry with photos. The launching intent supplies the page
 * title, a type value and a type index, which are sent along with the text. A TextWatcher on both
 * inputs keeps the submit button enabled only while both trimmed fields are non-empty. Photo paths
 * come back from the choose dialog through onActivityResult and are kept in photoPaths, which the
 * grid adapter and the remove listener share. Submitting disables the button and runs SubmitTask;
 * on success the screen closes, and the server message is shown either way.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.PhotoGridAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.KeyboardUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.SubmitResult;
import com.raltetix.news.hzdeputies.param.SubmitParam;
import com.raltetix.news.hzdeputies.views.PhotoChooseDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

public class SubmitVoiceActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private TextView titleView;
    private TextView cancelView;
    PhotoGridAdapter  photoAdapter;

    private EditText  titleInput;
    private EditText  contentInput;

    private TextView submitView;

    private GridView photoGrid;
    private PhotoChooseDialog photoDialog;

    private long typeIndex;
    private int typeValue;
    private String title;
    /**
     * Shared by the grid adapter and the remove listener, so any addition or removal must be
     * followed by notifyDataSetChanged on photoAdapter.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_situation);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .statusBarView(R.id.top_view).init();
        title = getIntent().getStringExtra("TITLE");
        // Missing extras fall back to type value 22 and type index 0, and a missing title leaves
        // the header text empty.
        typeValue = getIntent().getIntExtra("TYPEVALUE", 22);
        typeIndex = getIntent().getLongExtra("TYPEINDEX", 0);
        initViews();
    }

    private void initViews(){
        titleView = (TextView) findViewById(R.id.title_this);
        titleView.setText(title);
        cancelView = (TextView) findViewById(R.id.cancle);
        cancelView.setOnClickListener(this);
        submitView = (TextView) findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        titleInput = (EditText) findViewById(R.id.et_title);
        titleInput.addTextChangedListener(this);
        contentInput = (EditText) findViewById(R.id.et_content);
        contentInput.addTextChangedListener(this);
        photoDialog = new PhotoChooseDialog(this);
        photoGrid = (GridView) findViewById(R.id.gridview_addimg);
        photoAdapter = new PhotoGridAdapter(this, photoPaths, photoDialog, 3);
        photoGrid.setAdapter(photoAdapter);
        photoAdapter.setListener(new SubmitVoiceRemoveListener(photoPaths, photoAdapter));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 0 is the camera permission request. When it is granted a picture is
            // taken; otherwise a fixed toast is shown.
            case 0:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    photoDialog.takePicture();
                }else {
                    Toast.makeText(this,"您未赋予权限，拍摄功能不能使用",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // The dialog turns the returned intent into a file path, and a null or empty path leaves
        // the list unchanged.
        String path = photoDialog.onActivitResult(requestCode, resultCode, imageReturnIntent);
        if(path != null && path.length() != 0){
            photoPaths.add(path);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancle:
                KeyboardUtils.hideKeyboard(SubmitVoiceActivity.this, getCurrentFocus());
                finish();
                break;
            case R.id.submit:
                // The button stays disabled until the task finishes, so a second tap cannot send
                // the form twice.
                submitView.setEnabled(false);
                new SubmitTask().execute();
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
        String titleStr = titleInput.getText().toString().trim();
        String contentStr = contentInput.getText().toString().trim();
        // Both strings are trimmed, so input made only of spaces counts as empty and keeps submit
        // disabled.
        if(titleStr == null || titleStr.length() == 0 || contentStr == null || contentStr.length() == 0){
            submitView.setTextColor(getResources().getColor(R.color.color_999999));
            submitView.setEnabled(false);
        }else {
            submitView.setTextColor(getResources().getColor(R.color.main_title_color));
            submitView.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(SubmitVoiceActivity.this, getCurrentFocus());
        finish();
    }

    private class SubmitTask extends AsyncTask<URL, Void, SubmitResult>{
        /**
         * These field initialisers run when SubmitTask is constructed on the UI thread, so the
         * text is read there and the worker thread does not touch the EditTexts.
         */
        String title = titleInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();

        @Override
        protected SubmitResult doInBackground(URL... params) {
            SubmitParam param = new SubmitParam();
            param.setIdx(0);
            param.setTitle(title);
            param.setDetail(content);
            param.setTypeValue(typeValue);
            param.setTypeIndex(typeIndex);
            param.setToken(UserSession.getInstance().getToken());
            // Three slots are filled in order from the chosen paths, and any slots beyond the
            // chosen photos stay null.
            File[] files = new File[3];
            for(int i = 0; i < photoPaths.size(); i ++){
                files[i] = new File(photoPaths.get(i));
            }
            param.setZipFile(files);
            ApiClient client = new ApiClient(SubmitVoiceActivity.this, 3);
            return client.request("https://webapi.example/api/UserExtendApi/PostUserExtend"
                    , param, SubmitResult.class);
        }

        @Override
        protected void onPostExecute(SubmitResult result) {
            super.onPostExecute(result);
            // Re-enabled whatever the outcome, so a failed submit can be retried.
            submitView.setEnabled(true);
            if(result != null){
                // On success the screen closes. The message toast shows in both cases, and a null
                // result shows nothing.
                if(result.isResult()){
                    finish();
                }
                Toast.makeText(SubmitVoiceActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
