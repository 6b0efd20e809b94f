/*
 * Binds the roses label, the recycler and the agreement-style text view of a BuyRoseActivity
 * layout into the activity's fields, and clears them on unbind. The one-argument constructor
 * searches the activity window's decor view. Each view is required, so a layout without one of
 * these ids fails at bind time.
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

public class BuyRoseActivity_ViewBinding implements Unbinder {
    private BuyRoseActivity target;

    @UiThread
    public BuyRoseActivity_ViewBinding(BuyRoseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyRoseActivity_ViewBinding(BuyRoseActivity target, View source) {
        this.target = target;

        target.rosesTv = Utils.findRequiredViewAsType(source, R.id.roses_tv, "field 'rosesTv'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.czxyTv = Utils.findRequiredViewAsType(source, R.id.czxy_tv, "field 'czxyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyRoseActivity target = this.target;
        // A second unbind on the same binding throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rosesTv = null;
        target.recycler = null;
        target.czxyTv = null;
    }
}
