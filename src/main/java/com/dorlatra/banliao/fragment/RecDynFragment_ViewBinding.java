/*
 * Connects RecDynFragment to its layout. The constructor looks up the list, the refresh layout and
 * the send button by id in the inflated view and stores them in the fragment's fields; unbind sets
 * those fields back to null. Both methods handle the same three fields.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 包 名：com.dorlatra.banliao.fragment
 */

public class RecDynFragment_ViewBinding implements Unbinder {
    private RecDynFragment target;

    @UiThread
    public RecDynFragment_ViewBinding(RecDynFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch fails at bind time.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecDynFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment must not touch these views until it is bound again.
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.sendBtn = null;
    }
}
