/*
 * Hosts one subject's two tabs, an article list and a voice list, both built from the id in the
 * ZTID intent extra. A ViewPager shows the fragments and a segment tab bar shows the titles.
 * TabSelectListener moves the pager when a tab is picked, and PageChangeListener moves the tab
 * when the pager is swiped; both read the package-visible tabLayout and viewPager fields.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FragmentTabAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MainZTActivity extends AppCompatActivity {

    SegmentTabLayout tabLayout;
    ViewPager viewPager;
    List<Fragment> fragments;
    List<String> titles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zt);
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true,0.2f)
                .init();
        ImageButton backButton  = (ImageButton) findViewById(R.id.back_zt);
        backButton.setOnClickListener(new BackClickListener(this));
        tabLayout = (SegmentTabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // If the extra is missing this gives 0, and 0 is still passed to both fragments.
        long ztId = getIntent().getLongExtra("ZTID", 0);
        fragments = new ArrayList<>();
        fragments.add(ArticleListFragment.newInstance(ztId));
        fragments.add(VoiceListFragment.newInstance(ztId));
        // Titles must stay in the same order as fragments, because tab positions and pager
        // positions are used interchangeably.
        titles = new ArrayList<>();
        titles.add("工作动态");
        titles.add("代表声音");
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setTabData(titles.toArray(new String[titles.size()]));
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }
}
