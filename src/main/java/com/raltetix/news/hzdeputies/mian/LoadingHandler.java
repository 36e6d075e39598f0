package com.raltetix.news.hzdeputies.mian;

import android.os.Handler;
import android.os.Message;

import java.net.URL;

/**
 * Every message, whatever its contents, starts a new NewspaperGroupTask with no URLs.
 */
class LoadingHandler extends Handler{
	final LoadingActivity activity;
	LoadingHandler(LoadingActivity loadingActivity){
		this.activity = loadingActivity;
	}
	
    public void handleMessage(Message message)
    {
    	activity.new NewspaperGroupTask().execute(new URL[0]);
    }
}
