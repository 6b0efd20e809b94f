/*
 * Pages through a list of fragments, treating a null list as having no pages.
 */
package com.dorlatra.banliao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // A null or empty list returns null rather than indexing.
        if (fragments == null || fragments.size() <= 0)
            return null;
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marking every page as changed makes the pager destroy and re-create each page on
        // notifyDataSetChanged instead of keeping it in place.
        return POSITION_NONE;
    }
}
