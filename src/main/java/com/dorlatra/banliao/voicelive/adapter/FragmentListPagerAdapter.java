/*
 * Pages through a caller-supplied list of support-library fragments, one page per list entry.
 * getItemPosition returns POSITION_NONE, which marks every page as changed, so
 * notifyDataSetChanged makes the pager rebuild all of them.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorlatra.banliao.voicelive.utils.ClickThrottle;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields no pages instead of a NullPointerException.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // When ClickThrottle reports a frequent repeat, the page is left in place and the super
        // call that would detach it is skipped.
        if (ClickThrottle.isFrequentRepeat()) return;
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
