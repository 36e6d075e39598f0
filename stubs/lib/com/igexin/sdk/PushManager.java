// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk; not served by Maven Central
// here; a push service is not rebuilt): keeps what the app tells it, the push service class, the
// intent service that receives messages and whether push is on.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class pushService;
    private Class intentService;
    private boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class serviceClass) {
        pushService = serviceClass;
    }

    public void registerPushIntentService(Context context, Class serviceClass) {
        intentService = serviceClass;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }
}
