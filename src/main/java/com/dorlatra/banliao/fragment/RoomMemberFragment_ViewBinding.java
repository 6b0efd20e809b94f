/*
 * Connects RoomMemberFragment to its layout. The constructor looks up five views by id in the
 * inflated view: the list, the empty image, the empty text, the empty layout and the default
 * container. It assigns them to the fragment's fields, and unbind sets the same five fields back
 * to null. onCreateView creates this binding through ButterKnife.bind, and onDestroyView releases
 * it.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

/**
 * 包 名：com.dorlatra.banliao.fragment
 */

public class RoomMemberFragment_ViewBinding implements Unbinder{
    private RoomMemberFragment target;

    @UiThread
    public RoomMemberFragment_ViewBinding(RoomMemberFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout that
        // lacks one of these views fails while binding instead of inside showMembers.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'emptyIv'", ImageView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.mDefaultContainer = Utils.findRequiredViewAsType(source, R.id.default_container, "field 'mDefaultContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMemberFragment target = this.target;
        // Calling unbind twice throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, showMembers would dereference null views, so it must not
        // run once the view is destroyed.
        target.recycler = null;
        target.emptyIv = null;
        target.noDataTv = null;
        target.emptyLayout = null;
        target.mDefaultContainer = null;
    }
}
