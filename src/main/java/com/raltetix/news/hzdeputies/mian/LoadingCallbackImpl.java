/*
 * Bridges a PermissionHelper data callback to the loading activity, so that push and preference
 * setup runs once permission handling completes.
 */
package com.raltetix.news.hzdeputies.mian;

import com.raltetix.news.hzdeputies.c.PermissionHelper;

/**
 * When PermissionHelper calls back, loading continues with activity.initPushAndPrefs.
 */
class LoadingCallbackImpl implements PermissionHelper.DataCallback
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
