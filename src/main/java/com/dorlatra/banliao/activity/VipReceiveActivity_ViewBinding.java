/*
 * Connects fourteen view fields of VipReceiveActivity to views under a root view and wires its two
 * buttons to onViewClicked through debounced listeners. The root defaults to the activity window's
 * decor view. Each required lookup fails at once when an id is missing or has the wrong type.
 * unbind clears the fields and the two listeners; calling it a second time throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class VipReceiveActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the repeat-call check in unbind tests for that null.
     */
    private VipReceiveActivity target;

    /**
     * Holds the raw views whose listeners must be removed in unbind, separate from the activity's
     * typed fields.
     */
    private View btnLnnVipView;

    private View btnRtView;

    @UiThread
    public VipReceiveActivity_ViewBinding(VipReceiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipReceiveActivity_ViewBinding(final VipReceiveActivity target, View source) {
        this.target = target;

        View view;
        // The lookup description names both the field and the click method, so a missing view
        // reports what depended on it.
        view = Utils.findRequiredView(source, R.id.btn_lnn_vip, "field 'btnLnnVip' and method 'onViewClicked'");
        target.btnLnnVip = Utils.castView(view, R.id.btn_lnn_vip, "field 'btnLnnVip'", TextView.class);
        btnLnnVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.tvRtRmb = Utils.findRequiredViewAsType(source, R.id.tv_rt_rmb, "field 'tvRtRmb'", TextView.class);
        target.tvRtTime = Utils.findRequiredViewAsType(source, R.id.tv_rt_time, "field 'tvRtTime'", TextView.class);
        target.tvRtCon = Utils.findRequiredViewAsType(source, R.id.tv_rt_con, "field 'tvRtCon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_rt, "field 'btnRt' and method 'onViewClicked'");
        // castView checks that the found view is a CustomButton before storing it, so the layout
        // must use that class for btn_rt.
        target.btnRt = Utils.castView(view, R.id.btn_rt, "field 'btnRt'", CustomButton.class);
        btnRtView = view;
        // Debouncing ignores a second tap that arrives too soon, so a quick double tap on the
        // receive button reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRtDays = Utils.findRequiredViewAsType(source, R.id.tv_rt_days, "field 'tvRtDays'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.linearListview = Utils.findRequiredViewAsType(source, R.id.linear_listview, "field 'linearListview'", LinearLayout.class);
        // The field is named editPnb while the layout id is edit_phonenumber; binding matches by
        // id, not by name.
        target.editPnb = Utils.findRequiredViewAsType(source, R.id.edit_phonenumber, "field 'editPnb'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipReceiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call takes the exception path above.
        this.target = null;

        target.btnLnnVip = null;
        target.listview = null;
        target.tvRtRmb = null;
        target.tvRtTime = null;
        target.tvRtCon = null;
        target.btnRt = null;
        target.tvRtDays = null;
        target.progressBar = null;
        target.linear = null;
        target.ivTop = null;
        target.rela = null;
        target.text = null;
        target.linearListview = null;
        target.editPnb = null;

        // Detaching these listeners releases the activity captured by the anonymous click
        // handlers.
        btnLnnVipView.setOnClickListener(null);
        btnLnnVipView = null;
        btnRtView.setOnClickListener(null);
        btnRtView = null;
    }
}
