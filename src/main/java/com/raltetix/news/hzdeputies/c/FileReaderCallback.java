/*
 * Receives the reader's result value, casts it to String and passes it to onReaderOpened, which
 * does nothing.
 */
package com.raltetix.news.hzdeputies.c;

import com.tencent.smtt.sdk.ValueCallback;

final class FileReaderCallback implements ValueCallback {
    @Override
    public void onReceiveValue(Object value) {
        onReaderOpened((String)value);
    }

    public void onReaderOpened(String result){
    }
}
