/*
 * Assigns the five views AnchorRankActivity declares with @BindView, looked up by id under a root
 * view, and sets them back to null on unbind.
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

public class AnchorRankActivity_ViewBinding implements Unbinder {
    private AnchorRankActivity target;

    @UiThread
    public AnchorRankActivity_ViewBinding(AnchorRankActivity target) {
        // With no root given, the activity window's decor view is used as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorRankActivity_ViewBinding(AnchorRankActivity target, View source) {
        this.target = target;

        target.weekRankTv = Utils.findRequiredViewAsType(source, R.id.week_rank_tv, "field 'weekRankTv'", TextView.class);
        // cursorView is declared as a plain View, so it uses findRequiredView with no type check;
        // the other four lookups also check the declared class.
        target.cursorView = Utils.findRequiredView(source, R.id.cursor_view, "field 'cursorView'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.monthRankTv = Utils.findRequiredViewAsType(source, R.id.month_rank_tv, "field 'monthRankTv'", TextView.class);
        target.dayRankTv = Utils.findRequiredViewAsType(source, R.id.day_rank_tv, "field 'dayRankTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorRankActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weekRankTv = null;
        target.cursorView = null;
        target.viewPager = null;
        target.monthRankTv = null;
        target.dayRankTv = null;
    }
}
