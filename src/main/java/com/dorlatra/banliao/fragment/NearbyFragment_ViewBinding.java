/*
 * Binds NearbyFragment's annotated view fields to the views in its layout and clears them again on
 * unbind, under ButterKnife's Unbinder contract. The constructor fills every field at once, and
 * unbind may run only once.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NearbyFragment_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null afterwards marks the bindings as cleared.
     */
    private NearbyFragment target;

    @UiThread
    public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; ButterKnife's helper
        // throws, naming the quoted field, when no view has the id or the type does not match.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.no_data_btn, "field 'noDataBtn'", CustomButton.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emptyRootLayout = Utils.findRequiredViewAsType(source, R.id.empty_root_layout, "field 'emptyRootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and nulling the target first makes a second unbind throw instead of running
        // again.
        NearbyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the fragment holds no part of its old view hierarchy
        // after unbinding.
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.noDataIv = null;
        target.noDataTv = null;
        target.noDataBtn = null;
        target.emptyLayout = null;
        target.progressBar = null;
        target.emptyRootLayout = null;
    }
}
