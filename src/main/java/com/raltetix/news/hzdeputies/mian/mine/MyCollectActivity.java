/*
 * Shows the user's collections as three tabs of CollectNewsFragment, each built with its own
 * number argument, in a ViewPagerNoScroll driven by a SlidingTabLayout. fragments and titles are
 * parallel lists handed to FragmentTabAdapter, so entry i of each list belongs to the same page,
 * and the back button closes the screen through its listener.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FragmentTabAdapter;
import com.raltetix.news.hzdeputies.views.ViewPagerNoScroll;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 *
 */
public class MyCollectActivity extends AppCompatActivity {

    private ImageButton backButton;// 返回
    private SlidingTabLayout tabLayout;// 主tab指示
    private ViewPagerNoScroll viewPager;// 内容切换

    List<Fragment> fragments;// 用来存放fragment
    List<String> titles;// 用来存放title

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        fragments = new ArrayList<>();
        fragments.add(CollectNewsFragment.newInstance(4));
        fragments.add(CollectNewsFragment.newInstance(18));
        fragments.add(CollectNewsFragment.newInstance(19));

        titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.main_tab_news));
        titles.add(getResources().getString(R.string.main_tab_publish));
        titles.add(getResources().getString(R.string.main_tab_study));

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 covers both neighbours any page can have here, so all three fragments stay
        // alive once created.
        viewPager.setOffscreenPageLimit(3);
        // Bound after setAdapter, since the tab layout takes its tab titles from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);

        backButton = findViewById(R.id.back_collect);
        backButton.setOnClickListener(new MyCollectFinishListener(MyCollectActivity.this));

    }
}
