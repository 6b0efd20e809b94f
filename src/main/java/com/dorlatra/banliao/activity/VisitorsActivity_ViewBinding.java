/*
 * Binds the tips text and the visitor flexbox of VisitorsActivity under a root view, which
 * defaults to the window's decor view. unbind clears both fields and throws if called a second
 * time. No click listeners are attached here.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dorlatra.banliao.R;

public class VisitorsActivity_ViewBinding implements Unbinder {
    private VisitorsActivity target;

    @UiThread
    public VisitorsActivity_ViewBinding(VisitorsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitorsActivity_ViewBinding(VisitorsActivity target, View source) {
        this.target = target;

        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
        target.fkPicLayout = Utils.findRequiredViewAsType(source, R.id.fk_pic_layout, "field 'fkPicLayout'", FlexboxLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind fail at the check above.
        this.target = null;

        target.tipsTv = null;
        target.fkPicLayout = null;
    }
}
