/*
 * Looks up the views of the bind-phone screen and stores them in the activity's fields, wiring
 * four of them to its onViewClicked handler. Each clickable view is kept privately so unbind can
 * detach its listener after the activity fields are cleared. unbind works once and throws on a
 * second call.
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
import com.dorlatra.banliao.view.CustomButton;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;
    /**
     * Kept only so unbind can remove listeners; the activity has its own fields for the same
     * views.
     */
    private View viewIvBack;
    private View viewLoginBtn;
    private View viewSendCodeBtn;
    private View viewTyIv;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Searches the window decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Bound as a plain View, so no type check applies to it.
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editPnb = Utils.findRequiredViewAsType(source, R.id.edit_pnb, "field 'editPnb'", EditText.class);
        target.editSms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'editSms'", EditText.class);
        // Bound before login_btn even though the fields are declared in the other order; order
        // here has no effect.
        view = Utils.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onViewClicked'");
        target.sendCodeBtn = Utils.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'", TextView.class);
        viewSendCodeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", CustomButton.class);
        viewLoginBtn = view;
        // The debouncing listener drops a second click before its re-enable runs, so one tap on
        // login sends one register request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ty_iv, "field 'tyIv' and method 'onViewClicked'");
        target.tyIv = Utils.castView(view, R.id.ty_iv, "field 'tyIv'", ImageView.class);
        viewTyIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Throws on a second call instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.space = null;
        target.ivBack = null;
        target.editPnb = null;
        target.editSms = null;
        target.sendCodeBtn = null;
        target.loginBtn = null;
        target.tyIv = null;
        target.xieyiTv = null;

        // Removing the listeners drops their captured reference to the activity from the view
        // tree.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewSendCodeBtn.setOnClickListener(null);
        viewSendCodeBtn = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewTyIv.setOnClickListener(null);
        viewTyIv = null;
    }
}
