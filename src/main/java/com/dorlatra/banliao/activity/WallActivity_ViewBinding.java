/*
 * Connects WallActivity's nine bound fields to views under a root view and sends clicks on three
 * more views to onClick. Those three views have no fields, so their references are kept here so
 * unbind can detach their listeners. Every lookup fails with an exception naming the field or
 * method if its id is missing or has the wrong type. Clicks pass through debouncing listeners that
 * drop rapid repeats. unbind clears all fields and listeners and throws if called again.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class WallActivity_ViewBinding implements Unbinder {
    private WallActivity target;

    /**
     * The activity has no fields for these click targets, so they are held only to remove
     * listeners in unbind.
     */
    private View diamondRechargeView;
    private View inteExchangeView;
    private View inteInfoView;

    @UiThread
    public WallActivity_ViewBinding(WallActivity target) {
        // Searches the whole window via its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WallActivity_ViewBinding(final WallActivity target, View source) {
        this.target = target;

        View view;
        target.tv_wallet_diamond = Utils.findRequiredViewAsType(source, R.id.tv_wallet_diamond, "field 'tv_wallet_diamond'", TextView.class);
        target.tv_wallet_inte = Utils.findRequiredViewAsType(source, R.id.tv_wallet_inte, "field 'tv_wallet_inte'", TextView.class);
        // space and titleLine are plain View fields, so no type cast is checked.
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.titlebarLeftLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_left_layout, "field 'titlebarLeftLayout'", RelativeLayout.class);
        target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
        target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
        target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
        // The description names only the click method, because this view has no field.
        view = Utils.findRequiredView(source, R.id.tv_wallet_diamond_recharge, "method 'onClick'");
        diamondRechargeView = view;
        // All three click targets call the same onClick, which switches on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wallet_inte_exchange, "method 'onClick'");
        inteExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wallet_inte_info, "method 'onClick'");
        inteInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WallActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_wallet_diamond = null;
        target.tv_wallet_inte = null;
        target.space = null;
        target.leftIv = null;
        target.leftTv = null;
        target.titlebarLeftLayout = null;
        target.titleBarTv = null;
        target.titleLine = null;
        target.commonLayout = null;

        // Detaches each click listener and drops the kept view reference.
        diamondRechargeView.setOnClickListener(null);
        diamondRechargeView = null;
        inteExchangeView.setOnClickListener(null);
        inteExchangeView = null;
        inteInfoView.setOnClickListener(null);
        inteInfoView = null;
    }
}
