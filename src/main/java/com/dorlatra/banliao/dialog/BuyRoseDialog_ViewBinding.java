/*
 * Binds BuyRoseDialog's views from a layout root onto the dialog's fields, and routes clicks on
 * six of them to the dialog's single onViewClicked(View) handler. The six are the close icon, both
 * payment check boxes, both payment rows and the buy button, and the handler tells them apart by
 * the view it receives. Every lookup is required, so the constructor must run after the dialog's
 * content is in place, or it throws. unbind() reverses the work by nulling the dialog's fields and
 * detaching each listener, and it can run only once.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class BuyRoseDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields are filled; unbind() sets it to null, which also marks the binding as
     * already cleared.
     */
    private BuyRoseDialog target;

    /**
     * These views are held only so unbind() can remove their click listeners; the price text, the
     * plain view and the recycler get no listener and are not held here.
     */
    private View btnCloseView;
    private View wxCheckView;
    private View alipayCheckView;
    private View wxLayoutView;
    private View alipayLayoutView;
    private View buyBtnView;

    @UiThread
    public BuyRoseDialog_ViewBinding(BuyRoseDialog target) {
        // The search root is the window's decor view, so getWindow() must be non-null and the
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyRoseDialog_ViewBinding(final BuyRoseDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, with this description in the message, if the id is missing; it
        // never yields null, so the listener call below cannot see a null view.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        btnCloseView = view;
        // The debounced listener collapses rapid repeat taps, so a quick double tap, for example
        // on the buy button, reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards the clicked view itself, so the dialog's handler must
                // switch on v.getId() to know which of the six controls fired.
                target.onViewClicked(v);
            }
        });
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wx_check, "field 'wxCheck' and method 'onViewClicked'");
        target.wxCheck = Utils.castView(view, R.id.wx_check, "field 'wxCheck'", CheckBox.class);
        wxCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wxLayout' and method 'onViewClicked'");
        target.wxLayout = Utils.castView(view, R.id.wx_layout, "field 'wxLayout'", LinearLayout.class);
        wxLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast and no click listener.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.alipay_check, "field 'alipayCheck' and method 'onViewClicked'");
        target.alipayCheck = Utils.castView(view, R.id.alipay_check, "field 'alipayCheck'", CheckBox.class);
        alipayCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onViewClicked'");
        target.alipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'alipayLayout'", LinearLayout.class);
        alipayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClicked'");
        target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", CustomButton.class);
        buyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound by type only and given no listener, so unbind() has nothing to detach for it.
        target.paytype_rv = Utils.findRequiredViewAsType(source, R.id.paytype_rv, "field 'paytype_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyRoseDialog target = this.target;
        // A second unbind() fails here instead of dereferencing the already-nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the check above catches any repeat call.
        this.target = null;

        target.btnClose = null;
        target.priceTv = null;
        target.wxCheck = null;
        target.wxLayout = null;
        target.view = null;
        target.alipayCheck = null;
        target.alipayLayout = null;
        target.buyBtn = null;
        target.paytype_rv = null;

        // Removing each listener drops the anonymous class that captured the dialog, so these
        // views stop keeping the dialog reachable.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        wxCheckView.setOnClickListener(null);
        wxCheckView = null;
        wxLayoutView.setOnClickListener(null);
        wxLayoutView = null;
        alipayCheckView.setOnClickListener(null);
        alipayCheckView = null;
        alipayLayoutView.setOnClickListener(null);
        alipayLayoutView = null;
        buyBtnView.setOnClickListener(null);
        buyBtnView = null;
    }
}
