/*
 * Offers two file lists, meeting files and received files, both opened in FilesMeetingActivity.
 * The two entries differ only in the extras they pass, and the back button closes the screen.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 我的档案
 */
public class MyFilesActivity extends BaseActivity implements View.OnClickListener {

    private TextView meetingFilesText,receivedFilesText;
    private ImageButton backButton;// 返回按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_files);
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();
        initViews();
    }

    private void initViews() {
        meetingFilesText = findViewById(R.id.tv_files);
        meetingFilesText.setOnClickListener(this);

        receivedFilesText = findViewById(R.id.tv_files_receive);
        receivedFilesText.setOnClickListener(this);

        backButton = findViewById(R.id.back_files);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_files:// 代表会议文件

                // INTENT_LINK_URL gives the list endpoint, WITCH is 1 for this entry and 0 for
                // received files, and TITLE is the screen title; the keys must match what
                // FilesMeetingActivity reads.
                Intent meetingIntent = new Intent(MyFilesActivity.this, FilesMeetingActivity.class);
                meetingIntent.putExtra("INTENT_LINK_URL","https://api.example/api/Newspaper/GetMeetingFilesList");
                meetingIntent.putExtra("WITCH",1);
                meetingIntent.putExtra("TITLE",getString(R.string.my_meetingfiles));
                startActivity(meetingIntent);

                break;
            case R.id.tv_files_receive://代表已领文件

                // Same target and keys as the meeting entry, with the received-files endpoint,
                // WITCH 0 and its own title.
                Intent receivedIntent = new Intent(MyFilesActivity.this, FilesMeetingActivity.class);
                receivedIntent.putExtra("INTENT_LINK_URL","https://api.example/api/Newspaper/GetRedirectionFileSList");
                receivedIntent.putExtra("WITCH",0);
                receivedIntent.putExtra("TITLE",getString(R.string.my_filesreceive));
                startActivity(receivedIntent);

                break;
            case R.id.back_files:// 返回
                finish();
                break;

        }
    }
}
