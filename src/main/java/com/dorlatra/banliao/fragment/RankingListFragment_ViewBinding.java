/*
 * Connects RankingListFragment to its layout. The constructor finds the tab strip and the pager by
 * id in the inflated view and assigns them to the fragment's bound fields. unbind later sets those
 * fields back to null.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;

/**
 * 包 名：com.dorlatra.banliao.fragment
 */

public class RankingListFragment_ViewBinding implements Unbinder {
    private RankingListFragment target;

    @UiThread
    public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout mismatch fails at bind time rather than later.
        target.tlBottom = Utils.findRequiredViewAsType(source, R.id.new_online_root_tabLayout, "field 'tlBottom'", SlidingTabLayout.class);
        target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.new_online_root_viewPager, "field 'mainViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingListFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlBottom = null;
        target.mainViewPager = null;
    }
}
