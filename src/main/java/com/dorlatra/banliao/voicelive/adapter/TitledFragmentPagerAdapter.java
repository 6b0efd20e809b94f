/*
 * Pages through caller-supplied fragments with one title per page, keeping page state through
 * FragmentStatePagerAdapter.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 逻辑页适配器
 */
public class TitledFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public TitledFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // When the two lists differ in length the pager shows no pages at all, so getItem and
        // getPageTitle only see indexes that are valid in both lists.
        return titles.size() == fragments.size() ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
