/*
 * Serves a fixed list of page views built ahead of time to a ViewPager. Each page view is also the
 * key object that ViewPager tracks, which is why isViewFromObject compares by identity.
 */
package com.dorlatra.banliao.voicelive.livegift.widget.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public GiftPagerAdapter(List<View> page) {
        this.pages = page;
    }

    @Override
    public int getCount() {
        if (pages != null) {
            return pages.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Valid because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the stored page view itself rather than a new one, so a page view can only sit in
        // one container at a time.
        container.addView(this.pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skips removal when the position is at or beyond the current list size, so the list may
        // shrink without an index error here.
        if (position < this.pages.size()) {
            container.removeView(pages.get(position));
        }
    }
}
