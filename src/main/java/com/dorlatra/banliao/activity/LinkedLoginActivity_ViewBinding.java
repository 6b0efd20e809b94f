/*
 * Binds LinkedLoginActivity's five view fields and sends clicks on the back icon, the link-login
 * button and the other-number text to onViewClicked. The constructor keeps each of those three
 * views so that unbind can remove exactly the listeners it set. unbind nulls every field and can
 * run once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class LinkedLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it.
     */
    private LinkedLoginActivity target;

    /**
     * These three are held only so unbind can detach their listeners.
     */
    private View ivBackView;
    private View selectLinkLoginView;
    private View otherNumberView;

    @UiThread
    public LinkedLoginActivity_ViewBinding(LinkedLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkedLoginActivity_ViewBinding(final LinkedLoginActivity target, View source) {
        this.target = target;

        // The one local view is reused for each clickable lookup, so each result is saved in its
        // own field before the variable is reassigned; otherwise unbind could not reach the
        // earlier views.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a second tap that follows too closely, so a quick double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvLinkNumber = Utils.findRequiredViewAsType(source, R.id.tv_link_number, "field 'tvLinkNumber'", TextView.class);
        // Same pattern for the button: the untyped view feeds both the cast field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.select_link_login_btn, "field 'selectLinkLoginBtn' and method 'onViewClicked'");
        target.selectLinkLoginBtn = Utils.castView(view, R.id.select_link_login_btn, "field 'selectLinkLoginBtn'", CustomButton.class);
        selectLinkLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the other-number text.
        view = Utils.findRequiredView(source, R.id.other_number_tv, "field 'otherNumberTv' and method 'onViewClicked'");
        target.otherNumberTv = Utils.castView(view, R.id.other_number_tv, "field 'otherNumberTv'", TextView.class);
        otherNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkedLoginActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTip = null;
        target.tvLinkNumber = null;
        target.selectLinkLoginBtn = null;
        target.otherNumberTv = null;

        // Clearing each listener drops the anonymous class's reference to the final target
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        selectLinkLoginView.setOnClickListener(null);
        selectLinkLoginView = null;
        otherNumberView.setOnClickListener(null);
        otherNumberView = null;
    }
}
