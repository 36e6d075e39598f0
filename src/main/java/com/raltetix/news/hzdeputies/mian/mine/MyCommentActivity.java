/*
 * Shows the user's comments as two MyCommentFragment tabs, one built with "me" and one with
 * "other", in a ViewPagerNoScroll driven by a SlidingTabLayout. Titles are listed in the same
 * order as the fragments because FragmentTabAdapter pairs them by index.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageButton;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FragmentTabAdapter;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.views.ViewPagerNoScroll;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 *
 */
public class MyCommentActivity extends BaseActivity {

    private ImageButton backButton;// 返回
    private SlidingTabLayout tabLayout;// 主tab指示
    private ViewPagerNoScroll viewPager;// 内容切换

    List<Fragment> fragments;// 用来存放fragment
    List<String> titles;// 用来存放title

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        fragments = new ArrayList<>();
        fragments.add(MyCommentFragment.newInstance("me"));
        fragments.add(MyCommentFragment.newInstance("other"));

        titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.my_comments));
        titles.add(getResources().getString(R.string.comments_mine));

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        // No offscreen limit is set, so the pager's default of one neighbour applies; with two
        // pages, the page not shown is still kept.
        viewPager.setAdapter(adapter);
        // Bound after setAdapter because the tab layout reads its titles from the adapter.
        tabLayout.setViewPager(viewPager);

        backButton = findViewById(R.id.back_comment);
        backButton.setOnClickListener(new MyCommentFinishListener(MyCommentActivity.this));

    }
}
