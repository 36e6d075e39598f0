/*
 * Pages a list of fragments, with a parallel list of titles. Page i shows fragments.get(i) with
 * title titles.get(i). The page count comes from the fragment list, so every counted position
 * needs a title as well.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter{

    /**
     * Both lists are held by reference and read on each call.
     */
    List<android.support.v4.app.Fragment> fragments;
    List<String> titles;

    public FragmentTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles){
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    // A fragment is found again by this id: one per fragment, so a rebuilt list shows its own pages.
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return  titles.get(position);
    }
}
