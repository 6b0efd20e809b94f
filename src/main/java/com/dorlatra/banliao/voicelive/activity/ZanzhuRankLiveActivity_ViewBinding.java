/*
 * Binds the rank screen's three tab labels, its cursor view and its pager to fields of
 * ZanzhuRankLiveActivity. Unbind nulls them so the activity no longer holds its views.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class ZanzhuRankLiveActivity_ViewBinding implements Unbinder {
    private ZanzhuRankLiveActivity target;

    @UiThread
    public ZanzhuRankLiveActivity_ViewBinding(ZanzhuRankLiveActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZanzhuRankLiveActivity_ViewBinding(ZanzhuRankLiveActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another class.
        target.weekRankTv = Utils.findRequiredViewAsType(source, R.id.week_rank_tv, "field 'weekRankTv'", TextView.class);
        target.totalRankTv = Utils.findRequiredViewAsType(source, R.id.total_rank_tv, "field 'totalRankTv'", TextView.class);
        target.liveingRankTv = Utils.findRequiredViewAsType(source, R.id.liveing_rank_tv, "field 'liveingRankTv'", TextView.class);
        // The cursor is bound as a plain View with no type check, since its field is declared as
        // View.
        target.cursorView = Utils.findRequiredView(source, R.id.cursor_view, "field 'cursorView'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZanzhuRankLiveActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weekRankTv = null;
        target.totalRankTv = null;
        target.liveingRankTv = null;
        target.cursorView = null;
        target.viewPager = null;
    }
}
