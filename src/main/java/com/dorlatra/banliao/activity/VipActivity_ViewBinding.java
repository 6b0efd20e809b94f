/*
 * Binds the views of a VipActivity layout to the activity's fields using ButterKnife helpers.
 * Clicks on the pay text and on the select image are sent to the activity's onViewClicked. The
 * constructor finds each view by resource id under a root view and writes it into the target. For
 * the two clickable views it also keeps its own reference, so unbind can detach their listeners.
 * unbind is meant to run once after construction: it nulls every bound field on the activity and
 * drops the listeners, and a second call throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class VipActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets this to null, which also marks the
     * bindings as already cleared.
     */
    private VipActivity target;

    /**
     * Kept alongside target.vip_privilege_pay so unbind can still remove the click listener after
     * the activity's field is nulled.
     */
    private View vipPrivilegePayView;

    /**
     * Same role as vipPrivilegePayView, for the select image.
     */
    private View ivSelectView;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws with the given description if the id is absent or, for
        // the typed variants, if the view is not of the expected class, so a layout change fails
        // at binding time rather than as a later null.
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.titlebarLeftLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_left_layout, "field 'titlebarLeftLayout'", RelativeLayout.class);
        target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
        target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
        target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
        target.vip_privilege_pay_list = Utils.findRequiredViewAsType(source, R.id.vip_privilege_pay_list, "field 'vip_privilege_pay_list'", RecyclerView.class);
        target.vip_privilege_user_icon = Utils.findRequiredViewAsType(source, R.id.vip_privilege_user_icon, "field 'vip_privilege_user_icon'", RoundedImageView.class);
        target.vip_privilege_user_name = Utils.findRequiredViewAsType(source, R.id.vip_privilege_user_name, "field 'vip_privilege_user_name'", TextView.class);
        target.vip_privilege_user_vip_time = Utils.findRequiredViewAsType(source, R.id.vip_privilege_user_vip_time, "field 'vip_privilege_user_vip_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_privilege_pay, "field 'vip_privilege_pay' and method 'onViewClicked'");
        target.vip_privilege_pay = Utils.castView(view, R.id.vip_privilege_pay, "field 'vip_privilege_pay'", TextView.class);
        vipPrivilegePayView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one. Both
        // clickable views forward to the same onViewClicked, which must tell them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
        target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        ivSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xy_tv = Utils.findRequiredViewAsType(source, R.id.xy_tv, "field 'xy_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so a repeated unbind hits the check above instead
        // of touching an already released activity.
        this.target = null;

        target.space = null;
        target.leftIv = null;
        target.leftTv = null;
        target.titlebarLeftLayout = null;
        target.titleBarTv = null;
        target.titleLine = null;
        target.commonLayout = null;
        target.vip_privilege_pay_list = null;
        target.vip_privilege_user_icon = null;
        target.vip_privilege_user_name = null;
        target.vip_privilege_user_vip_time = null;
        target.vip_privilege_pay = null;
        target.ivSelect = null;
        target.xy_tv = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity,
        // which nulling the fields alone would not release.
        vipPrivilegePayView.setOnClickListener(null);
        vipPrivilegePayView = null;
        ivSelectView.setOnClickListener(null);
        ivSelectView = null;
    }
}
