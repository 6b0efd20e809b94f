/*
 * Pages through a list of BaseFragment instances with FragmentStatePagerAdapter, holding the
 * caller's list by reference.
 */
package com.dorlatra.banliao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorlatra.banliao.base.BaseFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> pages;
    private FragmentManager fragmentManager;

    public MainPagerAdapter(FragmentManager fm,List<BaseFragment> items) {
        super(fm);
        fragmentManager=fm;
        pages =items;
    }
    @Override
    public Fragment getItem(int position) {
        // A null or empty list returns null here, and getCount reports 0 then.
        if(pages==null||pages.size()==0){
            return null;
        }
        return pages.get(position);

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all
        // pages are rebuilt from pages.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pages==null?0:pages.size();
    }
}
