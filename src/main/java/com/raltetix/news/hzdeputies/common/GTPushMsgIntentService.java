/*
 * Handles callbacks from the push SDK, but acts only on transmitted messages; the other callbacks
 * do nothing or just log the client id. Each payload is decoded to text and read one of three
 * ways. JSON fills an Article and supplies the notification title and text. Non-JSON text carrying
 * a URL and a Title marker is split on '#' and '&'. Anything else is shown as it is. Every path
 * ends in showNotification, which posts a notification that opens PushActivity with the Article
 * attached.
 */
package com.raltetix.news.hzdeputies.common;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.PushActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GTPushMsgIntentService extends GTIntentService {
    private Context context;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        this.context = context;
        byte[] payload = msg.getPayload();
        if (payload == null) {
            Log.e("GetuiSdkDemo", "receiver payload = null");
        } else {
            // The String constructor uses the platform default charset.
            String data = new String(payload);

            Log.d("GetuiSdkDemo", "receiver payload = " + data);
            Article mArticle = new Article();
            if (data != null) {
                try {
                    // Absent or null fields keep their defaults, so a payload with only
                    // NotifyTitle still posts a notification. An Id that is empty or not a number
                    // keeps the default too.
                    JSONObject jsonObject = new JSONObject(data);
                    String NotifyTitle = "";/*通知title*/
                    String NotifyDesc = "";/*通知内容*/
                    if (!jsonObject.isNull("NotifyTitle")) {
                        // getString converts a non-string value, such as a number, to its text
                        // form.
                        NotifyTitle = jsonObject.getString("NotifyTitle");
                    }
                    if (!jsonObject.isNull("NotifyDesc")) {
                        NotifyDesc = jsonObject.getString("NotifyDesc");
                    }
                    if (!jsonObject.isNull("Url")) {
                        mArticle.setUrl(jsonObject.getString("Url"));
                    }
                    if (!jsonObject.isNull("Type")) {
                        // getInt throws JSONException for a value that is not numeric. That sends
                        // the whole payload to the catch branch, which then treats it as plain
                        // text.
                        mArticle.setType(jsonObject.getInt("Type"));
                    }
                    if (!jsonObject.isNull("TypeValue")) {
                        mArticle.setTypeValue(jsonObject.getInt("TypeValue"));
                    }
                    if (!jsonObject.isNull("Title")) {
                        mArticle.setTitle(jsonObject.getString("Title"));
                    }
                    if (!jsonObject.isNull("Id")) {
                        mArticle.setId(jsonObject.optLong("Id"));
                    }
                    showNotification(context, NotifyTitle, NotifyDesc, mArticle);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (data.indexOf("http://") != -1 && data.indexOf("Title") != -1) {
                        try {
                            String[] arrays = data.split("#");
                            mArticle.setUrl(arrays[0]);//取出url
                            String[] arrays1 = arrays[1].split("&");
                            String type = arrays1[0].substring(5);//得到type
                            mArticle.setType(Integer.parseInt(type));
                            String mTitle = arrays1[1].substring(arrays1[1].indexOf("Title") + 6);
                            mArticle.setTitle(mTitle);
                            String id = arrays1[2].substring(arrays1[2].indexOf("Id") + 3);
                            mArticle.setId(Long.parseLong(id));
                            // The parsed title serves as both the notification title and its text.
                            showNotification(context, mTitle, mTitle, mArticle);
                        } catch (IndexOutOfBoundsException | NumberFormatException e1) {
                            // Without the #Type=..&Title=..&Id=.. form the text is shown as below.
                            showNotification(context, data, data, new Article());
                        }
                    } else {
                        // Text that fails to parse as JSON and lacks either marker is shown
                        // verbatim. The Article stays empty because the JSON constructor failed
                        // before any field was set.
                        showNotification(context, data, data, mArticle);
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is logged at error level, so it appears even when lower log levels are
        // filtered out.
        Log.e("GetuiSdkDemo", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * Each call posts a separate notification. The random notify id keeps a new push from
     * replacing an earlier one, and the random request code gives each PendingIntent its own slot.
     * With flags 0, a reused slot would keep the old extras, because extras are not part of intent
     * matching.
     */
    @SuppressLint("NewApi")
    private void showNotification(Context context, String title, String content, Article article) {
        NotificationManager mNM = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        Random rd = new Random();
        Intent i = new Intent(context, PushActivity.class);
        Bundle bundle = new Bundle();
        // The Article travels as a Serializable under "NEWS_DATA_LIST", so PushActivity must read
        // that same key.
        bundle.putSerializable("NEWS_DATA_LIST", article);
        i.putExtras(bundle);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivity(context,
                rd.nextInt(), i, 0);

        // DEFAULT_ALL turns on the default sound, vibration and lights; the ticker repeats the
        // content text.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(content)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();

        // FLAG_AUTO_CANCEL dismisses the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        mNM.notify(rd.nextInt(), notification);
    }
}
