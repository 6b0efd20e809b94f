/*
 * Binds SelectCommonDialog's list to the recycler view in its layout. The dialog has no annotated
 * click handlers, so no listeners are attached or removed. A second unbind throws.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class SelectCommonDialog_ViewBinding implements Unbinder {
    private SelectCommonDialog target;

    @UiThread
    public SelectCommonDialog_ViewBinding(SelectCommonDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCommonDialog_ViewBinding(SelectCommonDialog target, View source) {
        this.target = target;
        // Throws if the layout has no recycler view with this id.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCommonDialog target = this.target;
        // target is nulled on the first unbind, which makes a repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycler = null;
    }
}
