// Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk; not served by Maven Central
// here; a push service is not rebuilt): an IntentService that hands each incoming intent's
// "payload" bytes to onReceiveMessageData; the other callbacks are there for subclasses.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra("payload")));
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
}
