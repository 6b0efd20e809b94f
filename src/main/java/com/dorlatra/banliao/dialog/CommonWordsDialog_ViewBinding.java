/*
 * Attaches CommonWordsDialog's six view fields from a layout root. Clicks on the close icon and
 * the add button go to onViewClicked(View), which switches on the view id. The text field, counter
 * and layout get no listener here; the dialog adds its own text watcher in onCreate. unbind()
 * nulls every field and removes both listeners, and it may run only once.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class CommonWordsDialog_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run; the null doubles as the cleared flag.
     */
    private CommonWordsDialog target;

    /**
     * These two views are held only so unbind() can detach their listeners.
     */
    private View closeIvView;
    private View addBtnView;

    @UiThread
    public CommonWordsDialog_ViewBinding(CommonWordsDialog target) {
        // Uses the decor view as the root, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWordsDialog_ViewBinding(final CommonWordsDialog target, View source) {
        this.target = target;

        View view;
        target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
        // Throws with this description if close_iv is missing, rather than leaving closeIv null.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeIvView = view;
        // The debounced listener collapses rapid repeat taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
        target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", CustomButton.class);
        addBtnView = view;
        // Shares the handler with the close icon; the dialog tells them apart by id.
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
        CommonWordsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so a second call fails at the check above.
        this.target = null;

        target.addTv = null;
        target.closeIv = null;
        target.editContent = null;
        target.numberTv = null;
        target.editLayout = null;
        target.addBtn = null;

        // Removing the listeners drops their captured reference to the dialog.
        closeIvView.setOnClickListener(null);
        closeIvView = null;
        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}
