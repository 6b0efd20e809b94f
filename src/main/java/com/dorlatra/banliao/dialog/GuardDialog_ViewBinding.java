/*
 * Attaches GuardDialog's five view fields and sends clicks on the guard and cancel buttons to its
 * onViewClicked, then reverses that in unbind. Each id is found under the source view and cast to
 * the field's type. The two clickable views are also held here so their listeners can be cleared.
 * The dialog's content must be set before binding, and unbind may run only once.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class GuardDialog_ViewBinding implements Unbinder {
    private GuardDialog target;

    private View viewShouhuBtn;

    private View viewCencelBtn;

    @UiThread
    public GuardDialog_ViewBinding(GuardDialog target) {
        // Searches from the window's decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuardDialog_ViewBinding(final GuardDialog target, View source) {
        this.target = target;

        View view;
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
        // If the id is missing or of another type, the lookup fails with an error naming this
        // field.
        view = Utils.findRequiredView(source, R.id.shouhu_btn, "field 'shouhuBtn' and method 'onViewClicked'");
        target.shouhuBtn = Utils.castView(view, R.id.shouhu_btn, "field 'shouhuBtn'", CustomButton.class);
        viewShouhuBtn = view;
        // Both buttons share one debounced handler that forwards the view, so onViewClicked can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cencel_btn, "field 'cencelBtn' and method 'onViewClicked'");
        target.cencelBtn = Utils.castView(view, R.id.cencel_btn, "field 'cencelBtn'", CustomButton.class);
        viewCencelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuardDialog target = this.target;
        // Binding is single-use; a repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.msgTv = null;
        target.shouhuBtn = null;
        target.cencelBtn = null;
        target.titleIv = null;

        // Detaching the listeners drops the references from the buttons back to the dialog.
        viewShouhuBtn.setOnClickListener(null);
        viewShouhuBtn = null;
        viewCencelBtn.setOnClickListener(null);
        viewCencelBtn = null;
    }
}
