/*
 * Scroller that ignores any duration passed to it and runs every scroll for mScrollDuration
 * milliseconds, which is 1000 unless set. initViewPagerScroll swaps this scroller into a
 * ViewPager's private scroller field by reflection, so that pager's page changes take this
 * duration.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Scroller with a fixed duration, put into a ViewPager so its page changes run slower.
 */
public class ViewPagerScroller extends Scroller {

    private int mScrollDuration = 1000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped; a 200 ms request still takes mScrollDuration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // Any failure of the reflective lookup or write is only printed; the pager then keeps
            // its own scroller and timing.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
