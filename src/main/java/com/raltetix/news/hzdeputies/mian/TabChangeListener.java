/*
 * Restyles the five bottom tabs each time the selected tab changes. Tab 4 resets the status bar
 * through ImmersionBar, and every other tab colours it with the app colour behind top_view. Each
 * tab gets its selected image and the app colour when chosen, and its unselected image and
 * item_small colour otherwise, so one tab is highlighted at a time. The tab icons and labels are
 * static fields of TransactionMainTabAct, so they must be set before the first change.
 */
package com.raltetix.news.hzdeputies.mian;

import android.widget.TabHost;

import com.raltetix.news.hzdeputies.R;
import com.gyf.barlibrary.ImmersionBar;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final TransactionMainTabAct activity;

    TabChangeListener(TransactionMainTabAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String id) {
        // TabHost reports -1 before any tab is selected; the check below skips restyling in that
        // case.
        int currentTab = activity.tabHost.getCurrentTab();
        if (currentTab >= 0) {
            // Every tab except 4 gets the coloured status bar, and tab 4 has it reset to the
            // default.
            if (currentTab != 4) {
                ImmersionBar.with(activity).statusBarView(R.id.top_view).statusBarColor(R.color.app_color).init();//状态栏颜色设置
            } else {
                ImmersionBar.with(activity).reset().init();
            }
            // Each of the five blocks sets both branches, so a tab chosen earlier is turned back
            // to its unselected look; for example, moving from tab 2 to tab 0 highlights tab 0 and
            // greys tab 2.
            if (currentTab == 0) {
                TransactionMainTabAct.tab0Icon.setImageResource(R.mipmap.main_tab_news_seclect);
                TransactionMainTabAct.tab0Text.setTextColor(activity.getResources().getColor(R.color.app_color));
            } else {
                TransactionMainTabAct.tab0Icon.setImageResource(R.mipmap.main_tab_news_unseclect);
                TransactionMainTabAct.tab0Text.setTextColor(activity.getResources().getColor(R.color.item_small));
            }
            if (currentTab == 1) {
                TransactionMainTabAct.tab1Icon.setImageResource(R.mipmap.main_tab_publish_seclect);
                TransactionMainTabAct.tab1Text.setTextColor(activity.getResources().getColor(R.color.app_color));
            } else {
                TransactionMainTabAct.tab1Icon.setImageResource(R.mipmap.main_tab_publish_unseclect);
                TransactionMainTabAct.tab1Text.setTextColor(activity.getResources().getColor(R.color.item_small));
            }
            if (currentTab == 2) {
                TransactionMainTabAct.tab2Icon.setImageResource(R.mipmap.main_tab_deputy_seclect);
                TransactionMainTabAct.tab2Text.setTextColor(activity.getResources().getColor(R.color.app_color));
            } else {
                TransactionMainTabAct.tab2Icon.setImageResource(R.mipmap.main_tab_deputy_unseclect);
                TransactionMainTabAct.tab2Text.setTextColor(activity.getResources().getColor(R.color.item_small));
            }
            if (currentTab == 3) {
                TransactionMainTabAct.tab3Icon.setImageResource(R.mipmap.main_tab_study_seclect);
                TransactionMainTabAct.tab3Text.setTextColor(activity.getResources().getColor(R.color.app_color));
            } else {
                TransactionMainTabAct.tab3Icon.setImageResource(R.mipmap.main_tab_study_unseclect);
                TransactionMainTabAct.tab3Text.setTextColor(activity.getResources().getColor(R.color.item_small));
            }
            if (currentTab == 4) {
                TransactionMainTabAct.tab4Icon.setImageResource(R.mipmap.main_tab_my_seclect);
                TransactionMainTabAct.tab4Text.setTextColor(activity.getResources().getColor(R.color.app_color));
            } else {
                TransactionMainTabAct.tab4Icon.setImageResource(R.mipmap.main_tab_my_unseclect);
                TransactionMainTabAct.tab4Text.setTextColor(activity.getResources().getColor(R.color.item_small));
            }
        }
    }
}
