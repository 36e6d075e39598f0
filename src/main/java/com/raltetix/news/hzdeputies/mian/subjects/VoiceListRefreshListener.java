/*
 * Pull-to-refresh callback for VoiceListFragment that reloads the voice list from its first page.
 * Whatever flags the header passes, both branches request a full refresh.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class VoiceListRefreshListener implements OnRefreshHeaderListener {

    final VoiceListFragment fragment;

    VoiceListRefreshListener(VoiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean... args) {
        if(args !=null && args.length!=0 && !args[0]){
            fragment.loadVoices(true);
        }else{
            fragment.loadVoices(true);
        }
    }
}
