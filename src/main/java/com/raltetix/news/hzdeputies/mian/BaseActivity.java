package com.raltetix.news.hzdeputies.mian;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Base of the app's screens: registers each screen with AheadApplication so finishAll closes it,
 * and hands out the database helper, fetched on first use and released when the screen ends.
 */
public class BaseActivity extends FragmentActivity {
    private volatile DatabaseHelper databaseHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AheadApplication) getApplication()).addActivity(this);
    }

    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
