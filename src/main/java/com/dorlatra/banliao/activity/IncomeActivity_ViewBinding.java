/*
 * Fills IncomeActivity's four bound view fields from the layout and nulls them again in unbind.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * form takes any root view. No click listeners are set here, so unbind only has fields to clear.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IncomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is live; unbind nulls it.
     */
    private IncomeActivity target;

    @UiThread
    public IncomeActivity_ViewBinding(IncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch fails at bind time and not at first use.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.swipeParentView = Utils.findRequiredViewAsType(source, R.id.swipe_parent_view, "field 'swipeParentView'", ConstraintLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeActivity target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.swipeParentView = null;
        target.emptyLayout = null;
    }
}
