/*
 * Binds the bank labels, amount field, fee and net labels, confirm button and minimum-amount label
 * of CashWithActivity into its fields, and sends clicks on the bank row and the confirm button to
 * onViewClicked. Both clickable views are also kept here so unbind can detach their listeners. Any
 * missing id or wrong type fails when the binding is constructed, and unbind can run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class CashWithActivity_ViewBinding implements Unbinder {
    private CashWithActivity target;

    /**
     * Kept only so unbind can remove the click listeners. The activity's own bankLayout and
     * confimBtn fields are cleared separately.
     */
    private View bankLayoutView;
    private View confirmBtnView;

    @UiThread
    public CashWithActivity_ViewBinding(CashWithActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashWithActivity_ViewBinding(final CashWithActivity target, View source) {
        this.target = target;

        View view;
        target.banknameTv = Utils.findRequiredViewAsType(source, R.id.bankname_tv, "field 'banknameTv'", TextView.class);
        target.bankcardTv = Utils.findRequiredViewAsType(source, R.id.bankcard_tv, "field 'bankcardTv'", TextView.class);
        // One lookup serves both the field cast and the listener, since this view is both a bound
        // field and a click source.
        view = Utils.findRequiredView(source, R.id.bank_layout, "field 'bankLayout' and method 'onViewClicked'");
        target.bankLayout = Utils.castView(view, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
        bankLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
        target.yuanTv = Utils.findRequiredViewAsType(source, R.id.yuan_tv, "field 'yuanTv'", TextView.class);
        target.sxfTv = Utils.findRequiredViewAsType(source, R.id.sxf_tv, "field 'sxfTv'", TextView.class);
        target.yuan2Tv = Utils.findRequiredViewAsType(source, R.id.yuan2_tv, "field 'yuan2Tv'", TextView.class);
        target.sjTv = Utils.findRequiredViewAsType(source, R.id.sj_tv, "field 'sjTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confim_btn, "field 'confimBtn' and method 'onViewClicked'");
        target.confimBtn = Utils.castView(view, R.id.confim_btn, "field 'confimBtn'", CustomButton.class);
        confirmBtnView = view;
        // Like the bank row, the confirm button's clicks pass through a debouncing listener, so
        // quick repeat taps are ignored before onViewClicked runs its checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tixianTv = Utils.findRequiredViewAsType(source, R.id.tixian_tv, "field 'tixianTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashWithActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banknameTv = null;
        target.bankcardTv = null;
        target.bankLayout = null;
        target.editMoney = null;
        target.editLayout = null;
        target.yuanTv = null;
        target.sxfTv = null;
        target.yuan2Tv = null;
        target.sjTv = null;
        target.confimBtn = null;
        target.tixianTv = null;

        // Removing the listeners before dropping the references stops either view from calling
        // onViewClicked on the unbound activity.
        bankLayoutView.setOnClickListener(null);
        bankLayoutView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
