/*
 * Butter Knife binding for ProfitFragment. The constructor looks up the list, the refresh layout
 * and the list's parent container in the given view and assigns them to the fragment's fields. It
 * fails if any id is missing or has another type. unbind clears the three fields so they stop
 * pointing at views once the fragment's view is gone.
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

public class ProfitFragment_ViewBinding implements Unbinder {
    private ProfitFragment target;

    @UiThread
    public ProfitFragment_ViewBinding(ProfitFragment target, View source) {
        this.target = target;

        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.swipeParentView = Utils.findRequiredViewAsType(source, R.id.swipe_parent_view, "field 'swipeParentView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitFragment target = this.target;
        // Calling unbind twice throws, since target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.swipeParentView = null;
    }
}
