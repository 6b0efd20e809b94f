/*
 * Connects RecFragment to its layout. The constructor finds the grid, the refresh layout and the
 * parent container by id in the inflated view and assigns them to the fragment's fields. unbind
 * clears the same three fields again.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 包 名：com.dorlatra.banliao.fragment
 */

public class RecFragment_ViewBinding implements Unbinder{
    private RecFragment target;

    @UiThread
    public RecFragment_ViewBinding(RecFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so layout errors
        // fail during binding.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.swipe_parent_view, "field 'parentView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, fragment code that reaches these fields must check for null;
        // dispatchChildVisibleState does this for the refresh layout.
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.parentView = null;
    }
}
