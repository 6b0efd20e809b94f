/*
 * Wires an ExchangeDialog's views to its fields, sends clicks on two of them to its onViewClicked,
 * and undoes all of it in unbind. The constructor looks up each id under the source view, casts it
 * to the field's type and stores it on the target. The close icon and the exchange button also
 * keep their view here so unbind can detach their listeners. Binding must run after the dialog's
 * content view is set, and unbind may run only once.
 */
package com.dorlatra.banliao.dialog;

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

public class ExchangeDialog_ViewBinding implements Unbinder {
    private ExchangeDialog target;

    private View viewCloseIv;

    private View viewExchangeBtn;

    @UiThread
    public ExchangeDialog_ViewBinding(ExchangeDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeDialog_ViewBinding(final ExchangeDialog target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and method in the error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        viewCloseIv = view;
        // Clicks are debounced, so a rapid second tap is dropped before it reaches onViewClicked.
        // Both views share this handler, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
        target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
        target.exchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'exchangeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'exchangeBtn' and method 'onViewClicked'");
        target.exchangeBtn = Utils.castView(view, R.id.exchange_btn, "field 'exchangeBtn'", CustomButton.class);
        viewExchangeBtn = view;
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
        ExchangeDialog target = this.target;
        // A second call finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIv = null;
        target.txt = null;
        target.editNum = null;
        target.exchangeTv = null;
        target.exchangeBtn = null;

        // Removing the listeners stops the views from holding the dialog through their anonymous
        // listeners.
        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
        viewExchangeBtn.setOnClickListener(null);
        viewExchangeBtn = null;
    }
}
