/*
 * Wires a DynamicDetailsActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields and routes clicks on the send-comment button to the
 * activity's onViewClicked. unbind then clears those fields and that listener. The two-argument
 * constructor does the work, and the one-argument form passes the activity's window decor view as
 * the search root. A binding can be unbound once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the binding has already been
     * cleared.
     */
    private DynamicDetailsActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View sendCommentView;

    @UiThread
    public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
        this.target = target;

        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
        // Fetched once untyped so that the same instance serves both the cast field and the click
        // listener below.
        View view = Utils.findRequiredView(source, R.id.send_comment_btn, "field 'sendCommentBtn' and method 'onViewClicked'");
        target.sendCommentBtn = Utils.castView(view, R.id.send_comment_btn, "field 'sendCommentBtn'", CustomButton.class);
        sendCommentView = view;
        // The debouncing listener ignores a second tap that follows too closely, so a quick double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.spaceView = Utils.findRequiredView(source, R.id.space, "field 'spaceView'");
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.etLayout = Utils.findRequiredViewAsType(source, R.id.et_layout, "field 'etLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicDetailsActivity target = this.target;
        // A second unbind finds target null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.etSendmessage = null;
        target.sendCommentBtn = null;
        target.spaceView = null;
        target.rootView = null;
        target.etLayout = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;
    }
}
