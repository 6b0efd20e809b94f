/*
 * Binds InputDialog's edit box and send label, forwards taps on the label to its onViewClicked,
 * and clears both in unbind. The send label's view is held here so its listener can be removed.
 * Binding needs the content view set, and unbind may run only once.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class InputDialog_ViewBinding implements Unbinder {
    private InputDialog target;

    private View viewSendTv;

    @UiThread
    public InputDialog_ViewBinding(InputDialog target) {
        // Starts from the decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputDialog_ViewBinding(final InputDialog target, View source) {
        this.target = target;

        View view;
        target.chatEdit = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'chatEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
        target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", TextView.class);
        viewSendTv = view;
        // Debounced, so a rapid double tap on send is not forwarded twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatEdit = null;
        target.sendTv = null;

        viewSendTv.setOnClickListener(null);
        viewSendTv = null;
    }
}
