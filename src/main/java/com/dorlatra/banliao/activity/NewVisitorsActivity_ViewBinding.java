/*
 * Assigns NewVisitorsActivity's recyclerView and tipsTv from a root view and clears them on
 * unbind. No click listeners are set, so unbinding only nulls the fields.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

/**
 * Binds the visitor grid and the tips text; both ids are required.
 */
public class NewVisitorsActivity_ViewBinding implements Unbinder {
    private NewVisitorsActivity target;

    @UiThread
    public NewVisitorsActivity_ViewBinding(NewVisitorsActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewVisitorsActivity_ViewBinding(NewVisitorsActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the expected type; the text names the
        // field for the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewVisitorsActivity target = this.target;
        // A second unbind throws, because target has been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity still exists.
        target.recyclerView = null;
        target.tipsTv = null;
    }
}
