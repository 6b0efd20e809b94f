/*
 * Connects LoginMobileActivity's annotated fields to the views in its layout and sends clicks on
 * four of them to its onViewClicked. The constructor looks up each view by id and fails if a
 * required view is missing or has the wrong type. For each clickable view it keeps its own
 * reference so that unbind can detach the listener. unbind may run only once: it clears the
 * activity's fields and listeners, and a second call throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class LoginMobileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the binding as already released.
     */
    private LoginMobileActivity target;

    /**
     * Held apart from the target's fields so that listeners can still be removed after those
     * fields are cleared.
     */
    private View viewIvBack;
    private View viewSendCodeBtn;
    private View viewLoginIv;
    private View viewTyIv;

    @UiThread
    public LoginMobileActivity_ViewBinding(LoginMobileActivity target) {
        // The one-argument form binds against the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginMobileActivity_ViewBinding(final LoginMobileActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the view is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener turns rapid repeated taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.editPnb = Utils.findRequiredViewAsType(source, R.id.edit_pnb, "field 'editPnb'", EditText.class);
        target.editSms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'editSms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onViewClicked'");
        target.sendCodeBtn = Utils.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'", TextView.class);
        viewSendCodeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_iv, "field 'loginIv' and method 'onViewClicked'");
        target.loginIv = Utils.castView(view, R.id.login_iv, "field 'loginIv'", ImageView.class);
        viewLoginIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ty_iv, "field 'tyIv' and method 'onViewClicked'");
        target.tyIv = Utils.castView(view, R.id.ty_iv, "field 'tyIv'", ImageView.class);
        viewTyIv = view;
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
        LoginMobileActivity target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTip = null;
        target.editPnb = null;
        target.editSms = null;
        target.sendCodeBtn = null;
        target.loginIv = null;
        target.xieyiTv = null;
        target.tyIv = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewSendCodeBtn.setOnClickListener(null);
        viewSendCodeBtn = null;
        viewLoginIv.setOnClickListener(null);
        viewLoginIv = null;
        viewTyIv.setOnClickListener(null);
        viewTyIv = null;
    }
}
