/*
 * Links SameCityFragment's eight @BindView fields to views inside a given root and clears them
 * again. The constructor looks up each id with Utils.findRequiredViewAsType. A missing view or one
 * of another type fails at binding, and the error names the field from the description string.
 * unbind sets every field to null and may run only once.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SameCityFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private SameCityFragment target;

    @UiThread
    public SameCityFragment_ViewBinding(SameCityFragment target, View source) {
        this.target = target;

        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.no_data_btn, "field 'noDataBtn'", CustomButton.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emptyRootLayout = Utils.findRequiredViewAsType(source, R.id.empty_root_layout, "field 'emptyRootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SameCityFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code that touches these fields must check for null, as
        // dispatchChildVisibleState does.
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.noDataIv = null;
        target.noDataTv = null;
        target.noDataBtn = null;
        target.emptyLayout = null;
        target.progressBar = null;
        target.emptyRootLayout = null;
    }
}
