/*
 * Looks up the eight views that AnchorLiveDetailActivity declares with @BindView, assigns them to
 * its fields by id, and sets them back to null on unbind.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AnchorLiveDetailActivity_ViewBinding implements Unbinder {
    private AnchorLiveDetailActivity target;

    @UiThread
    public AnchorLiveDetailActivity_ViewBinding(AnchorLiveDetailActivity target) {
        // With no root given, views are searched under the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorLiveDetailActivity_ViewBinding(AnchorLiveDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: Utils.findRequiredViewAsType throws an exception naming the
        // field when the id is missing or the view has a different type.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.choiceTimeLlContainer = Utils.findRequiredViewAsType(source, R.id.choice_time_ll_container, "field 'choiceTimeLlContainer'", LinearLayout.class);
        target.liveTimeContentTv = Utils.findRequiredViewAsType(source, R.id.live_time_content_tv, "field 'liveTimeContentTv'", TextView.class);
        target.currentMonthCharmTv = Utils.findRequiredViewAsType(source, R.id.current_month_charm_tv, "field 'currentMonthCharmTv'", TextView.class);
        target.totalCharmTv = Utils.findRequiredViewAsType(source, R.id.total_charm_tv, "field 'totalCharmTv'", TextView.class);
        target.emptyLlContainer = Utils.findRequiredViewAsType(source, R.id.empty_ll_container, "field 'emptyLlContainer'", LinearLayout.class);
        target.qianxiLlContainer = Utils.findRequiredViewAsType(source, R.id.qianxi_ll_container, "field 'qianxiLlContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorLiveDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be released even while the activity object
        // is still referenced.
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.choiceTimeLlContainer = null;
        target.liveTimeContentTv = null;
        target.currentMonthCharmTv = null;
        target.totalCharmTv = null;
        target.emptyLlContainer = null;
        target.qianxiLlContainer = null;
    }
}
