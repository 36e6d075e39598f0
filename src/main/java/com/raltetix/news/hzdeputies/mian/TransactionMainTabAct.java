/*
 * Hosts the five main screens as TabHost tabs and drives them from a custom bottom bar of layouts,
 * icons and labels. onCreate must run initIntents before setupTabs, because the tab specs take
 * those intents, and bindViews before the first tab's icon and text are styled. Bar clicks store
 * the chosen index in the application's currentTab and select that tab. Back presses follow a
 * press-twice-to-exit rule.
 */
package com.raltetix.news.hzdeputies.mian;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.R;
import com.gyf.barlibrary.ImmersionBar;

@SuppressLint("ParserError")
public class TransactionMainTabAct extends TabActivity {
    TabHost tabHost;

    /**
     * Static, so each onCreate overwrites them, and they keep pointing at the latest instance's
     * views.
     */
    public static LinearLayout tab0Layout;
    public static LinearLayout tab1Layout;
    public static LinearLayout tab2Layout;
    public static LinearLayout tab3Layout;
    public static LinearLayout tab4Layout;

    public static ImageView tab0Icon;
    public static ImageView tab1Icon;
    public static ImageView tab2Icon;
    public static ImageView tab3Icon;
    public static ImageView tab4Icon;

    public static TextView tab0Text;
    public static TextView tab1Text;
    public static TextView tab2Text;
    public static TextView tab3Text;
    public static TextView tab4Text;

    private Intent newsIntent;
    private Intent publishIntent;
    private Intent deputiesIntent;
    private Intent studyIntent;
    private Intent myIntent;
    private AheadApplication app;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0L;

    protected void onPause() {
        super.onPause();
        // Passes -1 for both the enter and exit animations when the activity pauses.
        this.overridePendingTransition(-1, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabmain);
        app = (AheadApplication) getApplication();
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarColor(R.color.app_color).init();
        initIntents();
        setupTabs();
        bindViews();
        // Only the first tab is highlighted here.
        tabHost.setCurrentTab(0);

        tab0Icon.setImageResource(R.mipmap.main_tab_news_seclect);
        tab0Text.setTextColor(getResources().getColor(R.color.app_color));
    }

    private void initIntents() {
        newsIntent = new Intent(this, NewsActivity.class);
        publishIntent = new Intent(this, PublishActivity.class);
        deputiesIntent = new Intent(this, DeputiesActivity.class);
        studyIntent = new Intent(this, StudyActivity.class);
        myIntent = new Intent(this, MyActivity.class);
    }

    private void setupTabs() {
        tabHost = getTabHost();
        tabHost.setup();

        // Tab indices follow the addTab order below (news 0 to mine 4), and TabClickListener
        // relies on this order.
        TabHost.TabSpec newsSpec = tabHost.newTabSpec("新闻").setIndicator("新闻").setContent(newsIntent);
        TabHost.TabSpec publishSpec = tabHost.newTabSpec("服务").setIndicator("服务").setContent(publishIntent);
        TabHost.TabSpec deputiesSpec = tabHost.newTabSpec("淘城").setIndicator("淘城").setContent(deputiesIntent);
        TabHost.TabSpec studySpec = tabHost.newTabSpec("发现").setIndicator("发现").setContent(studyIntent);
        TabHost.TabSpec meSpec = tabHost.newTabSpec("我的").setIndicator("我的").setContent(myIntent);

        tabHost.addTab(newsSpec);
        tabHost.addTab(publishSpec);
        tabHost.addTab(deputiesSpec);
        tabHost.addTab(studySpec);
        tabHost.addTab(meSpec);
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    private void bindViews() {
        tab0Layout = (LinearLayout) findViewById(R.id.main_tab0);
        tab0Icon = (ImageView) findViewById(R.id.transaction_main_tab0_iv);
        tab0Text = (TextView) findViewById(R.id.transaction_main_tab0_tv);

        tab1Layout = (LinearLayout) findViewById(R.id.main_tab1);
        tab1Icon = (ImageView) findViewById(R.id.transaction_main_tab1_iv);
        tab1Text = (TextView) findViewById(R.id.transaction_main_tab1_tv);

        // Bar index 2 uses the main_tab3 views and index 3 the main_tabf views, matching the cases
        // in TabClickListener.
        tab2Layout = (LinearLayout) findViewById(R.id.main_tab3);
        tab2Icon = (ImageView) findViewById(R.id.transaction_main_tab3_iv);
        tab2Text = (TextView) findViewById(R.id.transaction_main_tab3_tv);

        tab3Layout = (LinearLayout) findViewById(R.id.main_tabf);
        tab3Icon = (ImageView) findViewById(R.id.transaction_main_tab4);
        tab3Text = (TextView) findViewById(R.id.transaction_main_tv4);

        tab4Layout = (LinearLayout) findViewById(R.id.main_tabv);
        tab4Icon = (ImageView) findViewById(R.id.transaction_main_iv5);
        tab4Text = (TextView) findViewById(R.id.transaction_main_tv5);

        TabClickListener txListener = new TabClickListener();
        tab0Layout.setOnClickListener(txListener);
        tab1Layout.setOnClickListener(txListener);
        tab2Layout.setOnClickListener(txListener);
        tab3Layout.setOnClickListener(txListener);
        tab4Layout.setOnClickListener(txListener);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // For example, a press at t=10000 toasts and records the time, and a press at 11500
            // (gap 1500) exits. A press at 12600 (gap 2600) toasts again; the first press always
            // toasts, since the stored time starts at 0.
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), R.string.warn_exit_msg, Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                finish();
                // After this activity finishes, the application closes its other screens and then
                // the process exits.
                app.finishAll();
                System.exit(0);
            }
            // Back key-down is always consumed, so the base class never handles it.
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    // Stores the clicked tab's index in app.currentTab and switches to it. An unknown view id
    // leaves currentTab unchanged, so the previously stored tab is selected again.
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_tab0:
                    app.currentTab = 0;
                    break;
                case R.id.main_tab1:
                    app.currentTab = 1;
                    break;
                case R.id.main_tab3:
                    app.currentTab = 2;
                    break;
                case R.id.main_tabf:
                    app.currentTab = 3;
                    break;
                case R.id.main_tabv:
                    app.currentTab = 4;
                    break;
                default:
                    break;
            }
            tabHost.setCurrentTab(app.currentTab);

        }
    }
}
