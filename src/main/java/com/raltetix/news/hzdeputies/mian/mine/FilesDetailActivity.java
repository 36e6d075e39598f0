/*
 * Shows one file's details and lets the user respond to it. onCreate reads the file id and type
 * from the intent, and initViews binds the views and starts FileDetailTask. That task's result
 * fills the header texts, appends attachments to the list shared with FileListAdapter and colors
 * the bottom buttons through updateStateViews. Clicks set the shared feedbackType field and either
 * open a bottom dialog for a reason or, for joining, start FeedbackTask directly. FeedbackTask
 * reads that same field when sending and when recoloring. Back is held for type-3 files until a
 * reply has been recorded.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FileListAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.FeedbackResult;
import com.raltetix.news.hzdeputies.model.FileDetailResult;
import com.raltetix.news.hzdeputies.param.FeedbackParam;
import com.raltetix.news.hzdeputies.param.FileDetailParam;
import com.raltetix.news.hzdeputies.views.ListViewForScroll;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/*
* 个人中心--- 文件详情界面
* */
public class FilesDetailActivity extends BaseActivity implements View.OnClickListener
{
    private ImageButton backButton;
    private TextView titleText;
    private TextView fileTypeText;
    private TextView sendTimeText;
    private TextView sendPersonText;
    private TextView sendAddressText;
    private TextView leaveButton;
    private TextView joinButton;
    private ListViewForScroll listView;
    private FileListAdapter adapter;//附件详情列表
    private LinearLayout joinOrLeaveLayout;
    private LinearLayout feedbackLayout;//反馈按钮父组件
    private TextView feedbackText;
    private ScrollView scrollView;
    /**
     * The three drawables are the views' own backgrounds cast to GradientDrawable, so the layout
     * backgrounds must be shape drawables or the casts throw. updateStateViews recolors them in
     * place.
     */
    private GradientDrawable feedbackBackground;
    private GradientDrawable leaveBackground;
    private GradientDrawable joinBackground;
    /**
     * Kept as a field so FeedbackTask can dismiss the dialog after a successful send. Each
     * showLeaveDialog call replaces it with a new instance.
     */
    Dialog leaveDialog;//请假界面
    private AheadApplication app;
    Toast toast;
    private int fileId;
    private int fileType;
    /**
     * Null until FileDetailTask gets a zero code with data. The join click and the back key both
     * check it, and FeedbackTask sets its feedback flag.
     */
    FileDetailResult.Model fileDetail;
    /**
     * This same list instance is given to FileListAdapter, so rows are added to it and the adapter
     * is then notified; the list is never replaced.
     */
    private List<FileDetailResult.Model.FileList>fileItems=new ArrayList<>();//附件详情列表：组装adapter用的
    /*
    反馈类型
    1：反馈
    2：请假
    3：列席
    */
    private int feedbackType;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_detail);
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true, 0.2f) // 深色模式要加
                .init();
        app=(AheadApplication) getApplication();
        // Both default to 0 when the extras are absent, and fileId is sent unchanged in the detail
        // and feedback requests.
        fileId=getIntent().getIntExtra("FILE_ID",0);
        fileType=getIntent().getIntExtra("FILE_TYPE",0);

        initViews();
    }

    private void initViews()
    {
        backButton=(ImageButton)findViewById(R.id.back_files);
        backButton.setOnClickListener(new BackClickListener(this));
        titleText=(TextView) findViewById(R.id.tv_title);
        fileTypeText=(TextView) findViewById(R.id.file_type);
        sendTimeText=(TextView) findViewById(R.id.send_time);
        sendPersonText=(TextView) findViewById(R.id.send_person);
        sendAddressText=(TextView) findViewById(R.id.send_address);
        leaveButton=(TextView)findViewById(R.id.tv_leave);
        leaveButton.setOnClickListener(this);
        leaveBackground=(GradientDrawable) leaveButton.getBackground();
        joinButton=(TextView) findViewById(R.id.tv_join);
        joinButton.setOnClickListener(this);
        joinBackground=(GradientDrawable) joinButton.getBackground();
        joinOrLeaveLayout=(LinearLayout)findViewById(R.id.ll_joinorleave);
        feedbackText=(TextView)findViewById(R.id.tv_feedback);
        feedbackLayout=(LinearLayout) findViewById(R.id.ll_feedback);
        feedbackLayout.setOnClickListener(this);
        feedbackBackground=(GradientDrawable) feedbackLayout.getBackground();
        scrollView=(ScrollView)findViewById(R.id.scrollView);
        /*
        根据3种不同的类型，显示底部不同的按钮
        * */
        if (fileType == 3)
        {
            // Type 3 files get the leave/join pair. Every other type, including 0 from a missing
            // extra, gets the single feedback button.
            joinOrLeaveLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            feedbackLayout.setVisibility(View.VISIBLE);
        }
        listView=(ListViewForScroll)findViewById(R.id.listViewForScroll);
        // Keeps the list from taking focus away from the surrounding scroll view.
        listView.setFocusable(false);
        adapter=new FileListAdapter(this,fileItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FileItemClickListener(this));
        // The request starts only after the adapter is bound, because onPostExecute adds to
        // fileItems and notifies that adapter.
        new FileDetailTask().execute();//文件详情网络请求
    }

    /*
    * 反馈请假列席
    * */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            //反馈点击
            case R.id.ll_feedback:
                // FeedbackTask reads this field both when building the request and when recoloring
                // the buttons, so it must stay unchanged until the reply arrives.
                feedbackType=1;
                showLeaveDialog("反馈意见");
                break;
            //请假点击
            case R.id.tv_leave:
                feedbackType=2;
                showLeaveDialog("请假理由");
                break;
            //列席点击
            case R.id.tv_join:
                feedbackType=3;
                if (fileDetail !=null)
                {
                    // Join sends at once with an empty reason. The button is disabled to stop
                    // repeat sends, and FeedbackTask enables it again when the reply is null or
                    // unsuccessful.
                    joinButton.setEnabled(false);
                    new FeedbackTask("").execute();
                }
                else
                {
                    toast= Toast.makeText(FilesDetailActivity.this,"当前内容为空",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                break;
        }
    }

    /*
    根据服务器返回的filefeedtype 判断当前状态
    * */
    private void updateStateViews(int state)
    {
        // The state values match feedbackType. 1 greys the feedback button and marks it sent. 2
        // greys leave and join and relabels leave. 3 greys both and relabels join. Any other
        // value, such as 0, paints the active colors.
        if (state==1)
        {
            feedbackBackground.setColor(getResources().getColor(R.color.color_999999));
            feedbackText.setText("已反馈");
            feedbackLayout.setEnabled(false);
        }
        else if (state==2)
        {
            leaveBackground.setColor(getResources().getColor(R.color.color_999999));
            joinBackground.setColor(getResources().getColor(R.color.color_999999));
            leaveButton.setText("已请假");
            leaveButton.setTextColor(getResources().getColor(R.color.white));
            joinButton.setEnabled(false);
            leaveButton.setEnabled(false);
        }
        else if (state==3)
        {
            leaveBackground.setColor(getResources().getColor(R.color.color_999999));
            joinBackground.setColor(getResources().getColor(R.color.color_999999));
            leaveButton.setTextColor(getResources().getColor(R.color.white));
            joinButton.setText("已参加");
            joinButton.setEnabled(false);
            leaveButton.setEnabled(false);
        }
        else
        {
            feedbackBackground.setColor(getResources().getColor(R.color.app_color));
            leaveBackground.setColor(getResources().getColor(R.color.white));
            leaveButton.setTextColor(getResources().getColor(R.color.app_color));
            joinBackground.setColor(getResources().getColor(R.color.app_color));
        }
        feedbackLayout.setBackground(feedbackBackground);
        leaveButton.setBackground(leaveBackground);
        joinButton.setBackground(joinBackground);
    }

    private void showLeaveDialog(String title)
    {
        View view= getLayoutInflater().inflate(R.layout.dialog_leave,null);
        // A fresh dialog and layout are inflated on every call, so text typed in an earlier dialog
        // is not carried over.
        leaveDialog =new Dialog(this, R.style.MyDialog);
        leaveDialog.setContentView(view);
        leaveDialog.setCanceledOnTouchOutside(true);
        Window window= leaveDialog.getWindow();
        // Full width, wrapped height and bottom gravity make the dialog a bottom panel that uses
        // the main_menu_animstyle animations.
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        leaveDialog.show();
        TextView titleTextView=(TextView)view.findViewById(R.id.title);
        titleTextView.setText(title);
        TextView cancelView=(TextView)view.findViewById(R.id.cancle);
        TextView sendView=(TextView)view.findViewById(R.id.send);
        EditText contentEdit=(EditText)view.findViewById(R.id.et_content);
        // The cancel and send listeners receive the text field, and the text watcher receives both
        // the field and the send view.
        cancelView.setOnClickListener(new LeaveDialogCancelListener(this,contentEdit));
        sendView.setOnClickListener(new LeaveDialogSendListener(this,contentEdit));
        contentEdit.addTextChangedListener(new ReasonTextWatcher(this,contentEdit,sendView));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the default handling is skipped, so the activity closes only through
        // the finish calls below, and the method then returns false.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (fileDetail == null)
            {
                finish();
            }
            else
            {
               // This check uses the type from the server response, not the intent extra. For type
               // 3, leaving needs iffeedbacked, which FeedbackTask sets after a successful send.
               if (fileDetail.getFileType() == 3)//第三种类型的，只有在选择了列席或者请假才能返回上一层
               {
                   if (fileDetail.isIffeedbacked())
                   {
                       finish();
                   }
                   else
                   {
                       toast= Toast.makeText(this,"请选择请假或参加",Toast.LENGTH_SHORT);
                       toast.setGravity(Gravity.CENTER, 0, 0);
                       toast.show();
                   }
               }
               else //其它类型直接返回
               {
                   finish();
               }
            }
        }
        else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /*
    文件详情请求后台任务
     */
    private class FileDetailTask extends AsyncTask<URL, Void, FileDetailResult>
    {
        protected FileDetailResult doInBackground(URL... urls) {
            FileDetailParam fileDetailParam=new FileDetailParam();
            fileDetailParam.setFid(fileId);
            // Here the token travels inside the param object, whereas FeedbackTask appends it to
            // the URL.
            fileDetailParam.setToken(UserSession.getInstance().getToken());
            ApiClient apiClient=new ApiClient(FilesDetailActivity.this,2);
            return apiClient.request("https://api.example/api/Newspaper/GetRedirectionFileSItemList",fileDetailParam, FileDetailResult.class);
        }
        protected void onPostExecute(FileDetailResult result)
        {
            super.onPostExecute(result);
            // Only a zero code reveals the scroll view. Any other result leaves it hidden and
            // leaves the buttons in their layout colors.
            if (result!=null&&result.getCode()==0)
            {
                scrollView.setVisibility(View.VISIBLE);
                fileDetail=result.getData();
                if (fileDetail !=null)
                {
                    // Rows are appended; since the task runs once from initViews, the list starts
                    // empty.
                    fileItems.addAll(fileDetail.getFileitemlist());
                    titleText.setText(fileDetail.getFileTitle());//文件标题
                    fileTypeText.setText(fileDetail.getFileTypeName());//文件类型
                    sendTimeText.setText(fileDetail.getSendTime());//发文时间
                    sendPersonText.setText(fileDetail.getSendPerson());//发文机关
                    sendAddressText.setText(fileDetail.getSenderDepartMent());//发文部门
                    adapter.notifyDataSetChanged();
                    // The server's filefeedtype is read with the same 1 to 3 values as
                    // feedbackType and sets the initial button look.
                    updateStateViews(fileDetail.getFilefeedtype());//根据服务器返回的filefeedtype 判断当前状态
                }
            }
        }
    }
    /*
    文件反馈AsyncTask
    用于请假、列席、反馈接口调用
     */
    class FeedbackTask extends AsyncTask<URL, Void, FeedbackResult>
    {

        /*
        请假反馈的理由
         */
        private String reason;
        public FeedbackTask(String reason)
        {
            this.reason=reason;
        }
        protected FeedbackResult doInBackground(URL... urls)
        {
            FeedbackParam param=new FeedbackParam();
            param.setFid(fileId);
            // Read on the worker thread at send time, so it holds the value set by the most recent
            // click.
            param.setType(feedbackType);
            param.setDetail(reason);
            ApiClient apiClient=new ApiClient(FilesDetailActivity.this,1);
            return apiClient.request("https://api.example/api/Newspaper/FileFeedbackPost?Token="+UserSession.getInstance().getToken(),param, FeedbackResult.class);
        }
        protected void onPostExecute(FeedbackResult result)
        {
            super.onPostExecute(result);
            if (result!=null)
            {
                // On state true with details loaded, the file is marked answered, which unlocks
                // the back key for type 3. The dialog then closes and the buttons take the look of
                // the type that was sent.
                if (result.isState()&&fileDetail !=null)
                {
                    fileDetail.setIffeedbacked(true);
                    if (leaveDialog !=null)
                    {
                        leaveDialog.dismiss();
                    }
                    updateStateViews(feedbackType);
                }
                else
                {
                    // Any other non-null reply, whether state is false or details are missing,
                    // ends every activity through the application, clears the session and opens
                    // login with ISSKIP set. The server message is toasted in both branches.
                    joinButton.setEnabled(true);
                    app.finishAll();
                    UserSession.getInstance().clear();
                    /*
                    创建一个跳转到登录界面的意图，
                     */
                    Intent intent=new Intent(FilesDetailActivity.this, LoginActivity.class);
                    intent.putExtra("ISSKIP", true);
                    startActivityForResult(intent, 0);
                }
                toast= Toast.makeText(FilesDetailActivity.this,result.getMessage(),Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
            else
            {
                // A null reply only enables join again so the user can retry, and no message is
                // shown.
                joinButton.setEnabled(true);
            }
        }
    }
}
