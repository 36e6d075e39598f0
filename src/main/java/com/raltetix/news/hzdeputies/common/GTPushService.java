package com.raltetix.news.hzdeputies.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's user service, handed to PushManager.initialize; the SDK runs its connection in it.
 */
public class GTPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
