/*
 * Shows the signed-in user's profile screen and routes taps on its rows to the matching
 * sub-screens. A background task reads the user record from the API using the session token. Its
 * result is applied on the UI thread: name, collect and comment counts, and a circular avatar. The
 * name and phone number from the last successful fetch are kept in fields and passed to account
 * settings. The task runs from initViews during onCreate and again on every onResume.
 */
package com.raltetix.news.hzdeputies.mian;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.mine.AccountSetting;
import com.raltetix.news.hzdeputies.mian.mine.MyCollectActivity;
import com.raltetix.news.hzdeputies.mian.mine.MyCommentActivity;
import com.raltetix.news.hzdeputies.mian.mine.MyDutiesActivity;
import com.raltetix.news.hzdeputies.mian.mine.MyFilesActivity;
import com.raltetix.news.hzdeputies.mian.mine.MyPlatformActivity;
import com.raltetix.news.hzdeputies.model.GetUserInfoResult;
import com.raltetix.news.hzdeputies.views.CircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;

public class MyActivity
  extends BaseActivity
  implements View.OnClickListener
{
  private ImageView avatarView;
  private RelativeLayout collectLayout;
  private TextView collectNumText;
  private RelativeLayout commentLayout;
  private TextView commentNumText;
  private TextView dutiesText;
  private TextView filesText;
  private TextView nameText;
  private TextView accountText;
  private TextView platformText;
  /**
   * Filled only by a successful fetch with code 0 and non-null data, so both are null if account
   * settings is opened before that.
   */
  private String realName;
  private String telephone;

  private void initViews()
  {
    this.nameText = ((TextView)findViewById(R.id.my_name));
    this.avatarView = ((ImageView)findViewById(R.id.my_picture));
    this.commentLayout = ((RelativeLayout)findViewById(R.id.my_comment));
    this.commentLayout.setOnClickListener(this);
    this.collectLayout = ((RelativeLayout)findViewById(R.id.my_collect));
    this.collectLayout.setOnClickListener(this);
    this.accountText = ((TextView)findViewById(R.id.my_account));
    this.accountText.setOnClickListener(this);
    this.filesText = ((TextView)findViewById(R.id.my_files));
    this.filesText.setOnClickListener(this);
    this.platformText = ((TextView)findViewById(R.id.my_platform));
    this.platformText.setOnClickListener(this);
    this.dutiesText = ((TextView)findViewById(R.id.my_duties));
    this.dutiesText.setOnClickListener(this);
    this.commentNumText = ((TextView)findViewById(R.id.my_comment_num));
    this.collectNumText = ((TextView)findViewById(R.id.my_collect_num));
    // Starts a fetch as soon as the views exist; the result lands in updateUserInfo, which needs
    // every view field above to be bound already.
    new MyActivity.UserInfoTask().execute(new URL[0]);
  }

  public void onClick(View view)
  {
    // Each row opens its own screen with a bare intent; only the account row carries data, from
    // the cached fields.
    switch (view.getId())
    {
    case R.id.my_collect:
      startActivity(new Intent(this, MyCollectActivity.class));
      break;
    case R.id.my_comment:
      startActivity(new Intent(this, MyCommentActivity.class));
      break;
    case R.id.my_platform:
      startActivity(new Intent(this, MyPlatformActivity.class));
      break;
    case R.id.my_files:
      startActivity(new Intent(this, MyFilesActivity.class));
      break;
    case R.id.my_duties:
      startActivity(new Intent(this, MyDutiesActivity.class));
      break;
    case R.id.my_account:
      Intent intent = new Intent(this, AccountSetting.class);
      intent.putExtra("REALNAME", this.realName);
      intent.putExtra("TELEPHONE", this.telephone);
      startActivity(intent);
      break;
    default:
      break;
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my);
    initViews();
  }

  protected void onResume()
  {
    super.onResume();
    // Runs on every resume, so the profile and counts are read again after returning from any
    // screen opened in onClick or from login.
    new MyActivity.UserInfoTask().execute(new URL[0]);
  }

  private class UserInfoTask extends AsyncTask<URL, Integer, GetUserInfoResult> {
    private UserInfoTask() {
    }
    @Override
    protected GetUserInfoResult doInBackground(URL... arg0) {
      // Runs on a worker thread, so it must not touch views; every view update waits for
      // onPostExecute.
      return fetchUserInfo(arg0);
    }

    @Override
    protected void onPostExecute(GetUserInfoResult result) {
      updateUserInfo(result);
    }

    protected GetUserInfoResult fetchUserInfo(URL[] params) {
      ApiClient client  = new ApiClient(MyActivity.this , 2);
      // The token is read from the session singleton when the request is built, so a token stored
      // by a later login is used on the next resume.
      String url = "https://api.news.example/api/User/GetUserinfoByToken?Token="+
              UserSession.getInstance().getToken();
      return client.request(url,null, GetUserInfoResult.class);
    }

    protected void updateUserInfo(GetUserInfoResult result) {
      super.onPostExecute(result);
      // A null result changes nothing on screen.
      if(result!=null){
        // codes in the 40000 range send the user to the login screen
        switch (result.getCode()/10000){
          case 0:
            if(result.getCode() == 0){
              if(result.getData()!=null) {
                realName = result.getData().getUser_RealName();
                nameText.setText(realName);
                telephone = result.getData().getMobilePhone();
                GetUserInfoResult.Data.Expand expand= result.getData().getExpand();
                collectNumText.setText("收藏 "+expand.getCollectCount());
                commentNumText.setText("评论 "+expand.getCommentCount());
              }
              String image=result.getData() != null ? result.getData().getImage() : null;
              // A null or empty image, or one equal to the fixed address string, falls back to the
              // bundled avatar; both paths apply the same circular crop.
              if (image != null && image.length() > 0&&!image.equals("http://cms.news.example/")) {
                Glide.with(getApplicationContext()).load(image).dontAnimate().transform(new BitmapTransformation[]{new CircleTransform(MyActivity.this)}).into(avatarView);
              }else{
                Glide.with(getApplicationContext()).load(R.mipmap.touxiang).dontAnimate().transform(new BitmapTransformation[]{new CircleTransform(MyActivity.this)}).into(avatarView);
              }
            }
            break;
          case 4:
            Intent intent = new Intent(MyActivity.this, LoginActivity.class);
            // The login screen is started with request code 0; when it closes, onResume fetches
            // the profile again.
            startActivityForResult(intent, 0);
            break;
        }
      }
    }

  }


}
