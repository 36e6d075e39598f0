/*
 * PermissionHelper callback for EventSubmitActivity. Its only action is to start GPS location
 * through locateByGps.
 */
package com.raltetix.news.hzdeputies.mian.river;

import com.raltetix.news.hzdeputies.c.PermissionHelper;

class LocationPermissionCallback implements PermissionHelper.DataCallback {
    final EventSubmitActivity activity;

    LocationPermissionCallback(EventSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack() {
        activity.locateByGps();
    }
}
