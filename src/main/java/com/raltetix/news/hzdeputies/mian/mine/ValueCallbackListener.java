/*
 * Receives a value from the smtt SDK's ValueCallback and hands it to handleResult cast to String;
 * a value of any other type throws ClassCastException.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import com.tencent.smtt.sdk.ValueCallback;

class ValueCallbackListener implements ValueCallback {

    final FilesMeetingActivity activity;

    ValueCallbackListener(FilesMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        handleResult((String) value);
    }

    public void handleResult(String result) {

    }
}
