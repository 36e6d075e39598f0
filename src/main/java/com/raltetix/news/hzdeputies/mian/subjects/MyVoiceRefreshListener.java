/*
 * Pull-to-refresh callback for MyVoiceActivity that reloads the voice list from its first page.
 * Whatever flags the header passes, both branches request a full refresh.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class MyVoiceRefreshListener implements OnRefreshHeaderListener {

    final MyVoiceActivity activity;

    MyVoiceRefreshListener(MyVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean... args) {
        if(args !=null && args.length!=0 && !args[0]){
            activity.loadVoices(true);
        }else{
            activity.loadVoices(true);
        }
    }
}
