/*
 * Pages through a list of fragments and supplies each tab title from a parallel array read at the
 * same position.
 */
package com.dorlatra.banliao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlatra.banliao.base.BaseFragment;

import java.util.ArrayList;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private String[] titles;

    public TitledFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so titles must have an entry for every fragment position.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list returns null rather than indexing.
        if (fragments == null || fragments.size() <= 0)
            return null;
        return fragments.get(position);
    }
}
