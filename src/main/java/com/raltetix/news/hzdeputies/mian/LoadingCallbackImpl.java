package com.raltetix.news.hzdeputies.mian;

import com.raltetix.news.hzdeputies.util.InitHelper;

/**
 * When InitHelper calls back, loading continues with activity.initPushAndPrefs.
 */
class LoadingCallbackImpl implements InitHelper.Callback
{
	final LoadingActivity activity;
	LoadingCallbackImpl(LoadingActivity loadingActivity){
		this.activity = loadingActivity;
	}
    public void callBack()
    {
        activity.initPushAndPrefs();
    }
}
