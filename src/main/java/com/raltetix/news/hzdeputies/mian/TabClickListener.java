package com.raltetix.news.hzdeputies.mian;

import android.view.View;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;

/**
 * Navigation bar tab click listener. Updates the TextView colors and sizes and
 * switches between the fragments displayed in the ViewPager.
 */
class TabClickListener implements View.OnClickListener {
    /**
     * Each tab's TextView is styled and switches the ViewPager; every child of tabContainer must
     * be a TextView, or the casts below fail.
     */
    final NewsActivity activity;

    TabClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Walks all tabs so exactly one ends up highlighted at 18sp and all others are reset to
        // 15sp.
        for (int i = 0; i < activity.tabContainer.getChildCount(); i++) {
            View view = activity.tabContainer.getChildAt(i);
            if (view == v) {
                ((TextView) view).setTextColor(activity.getResources().getColor(R.color.app_color));
                ((TextView) view).setTextSize(18);
                // Switches the current ViewPager tab:
                activity.viewPager.setCurrentItem(i);
                // The child index doubles as the page index, so tabs must be added in page order.
                activity.currentTab = i;
            } else {
                ((TextView) view).setTextColor(activity.getResources().getColor(R.color.main_title_color));
                ((TextView) view).setTextSize(15);
            }
        }
    }
}
