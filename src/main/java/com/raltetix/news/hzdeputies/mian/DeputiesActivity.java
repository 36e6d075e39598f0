/*
 * Shows three deputy-related pages as swipeable fragments under a segmented tab bar. onCreate
 * builds the fragment list and the title list in matching order, hands both to FragmentTabAdapter
 * for the ViewPager, and gives the same titles to the tab bar. Tab selections and page changes are
 * each routed to a listener that receives this activity.
 */
package com.raltetix.news.hzdeputies.mian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FragmentTabAdapter;
import com.raltetix.news.hzdeputies.mian.deputies.DeputiesFragment;
import com.raltetix.news.hzdeputies.mian.deputies.DeputiesListFragment;
import com.raltetix.news.hzdeputies.mian.deputies.DeputySuggestionFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表风采
 */
public class DeputiesActivity extends BaseActivity {


    SegmentTabLayout tabLayout;
    ViewPager viewPager;
    List<Fragment> fragments;
    List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deputy);
        ImmersionBar.with(this).statusBarView(R.id.top_view).init();
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        // Fragment order must match the title order below, because pager position i shows
        // fragments.get(i) under titles.get(i).
        fragments = new ArrayList<>();
        fragments.add(new DeputiesListFragment());
        fragments.add(new DeputySuggestionFragment());
        fragments.add(new DeputiesFragment());
        titles = new ArrayList<>();
        titles.add("代表履职");
        titles.add("议案建议");
        titles.add("情况反映");
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // There are only three pages, so a limit of 3 keeps every page alive once it is created
        // and switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabData(titles.toArray(new String[titles.size()]));
        tabLayout.setOnTabSelectListener(new DeputiesTabListener(this));
        viewPager.addOnPageChangeListener(new DeputiesPageListener(this));
    }
}
