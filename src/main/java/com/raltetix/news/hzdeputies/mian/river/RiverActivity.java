/*
 * Shows two pages, AllEventFragment and PatrolRecordFragment, in a pager switched by a segment tab
 * bar. Two listeners keep the tab bar and the pager in step: a tab tap sets the pager's item, and
 * a page change sets the current tab.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageButton;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FragmentTabAdapter;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.views.ViewPagerNoScroll;
import com.flyco.tablayout.SegmentTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class RiverActivity extends BaseActivity {
    SegmentTabLayout tabLayout;
    ViewPagerNoScroll viewPager;
    List<String> titles;
    List<Fragment> fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_river);
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarDarkFont(true,0.2f).init();
        ((ImageButton) findViewById(R.id.back)).setOnClickListener(new RiverBackClickListener(this));
        tabLayout= (SegmentTabLayout) findViewById(R.id.tablayout);
        viewPager= (ViewPagerNoScroll) findViewById(R.id.viewpager);
        fragments=new ArrayList<>();
        fragments.add(new AllEventFragment());
        fragments.add(new PatrolRecordFragment());
        titles=new ArrayList<>();
        titles.add("随手拍");
        titles.add("巡查记录");
        // The fragments and titles lists are built in the same order, so tab index i and pager
        // item i refer to the same page.
        FragmentTabAdapter fragmentTabAdapter=new FragmentTabAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(fragmentTabAdapter);
        // A limit of 3 is more than the two pages, so both fragments are kept once they have been
        // created.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabData(titles.toArray(new String[titles.size()]));
        tabLayout.setOnTabSelectListener(new RiverTabSelectListener(this));
        viewPager.addOnPageChangeListener(new RiverPageChangeListener(this));
    }

}
