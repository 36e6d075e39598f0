/*
 * Hosts two pages, AllVoiceFragment and MyVoiceFragment, in a ViewPager under a sliding tab strip,
 * plus an image button that opens the add-record screen. onCreateView only finds the views.
 * onActivityCreated does all the wiring, once those views exist.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FragmentTabAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecordFragment extends Fragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView submitButton;
    List<Fragment> fragments;
    List<String> titles;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patrol_record, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        submitButton = (ImageView) view.findViewById(R.id.goto_submit);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersionBar.with(this)//顶部View,当顶部View的背景色比较浅的时候,设置黑色的状态栏字体和图标
                .statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f)
                .init();
        // Both lists are built in matching order, with AllVoiceFragment under the first title and
        // MyVoiceFragment under the second, before they go to one adapter.
        fragments=new ArrayList<>();
        fragments.add(new AllVoiceFragment());
        fragments.add(new MyVoiceFragment());
        titles=new ArrayList<>();
        titles.add("所有");
        titles.add("我的");
        // The child fragment manager is used because the pages live inside this fragment.
        FragmentTabAdapter fragmentTabAdapter=new FragmentTabAdapter(getChildFragmentManager(),fragments,titles);
        viewPager.setAdapter(fragmentTabAdapter);
        // The tab strip is bound only after the pager has its adapter.
        tabLayout.setViewPager(viewPager);
        // Opens on the second page, MyVoiceFragment.
        viewPager.setCurrentItem(1);
        submitButton.setOnClickListener(new PatrolRecordAddClickListener(this));

    }

}
