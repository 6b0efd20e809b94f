/*
 * Connects AnchorGiftRecordDetailActivity's list, refresh layout, month selector, charm texts, and
 * empty and qianxi containers to the views of its layout, and unbind clears those fields again. No
 * click handlers are set here, because the activity attaches the month selector's listener itself.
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

/**
 * Holds only the target, because no listeners need detaching later.
 */
public class AnchorGiftRecordDetailActivity_ViewBinding implements Unbinder {
  private AnchorGiftRecordDetailActivity target;

  @UiThread
  public AnchorGiftRecordDetailActivity_ViewBinding(AnchorGiftRecordDetailActivity target) {
    // Given only the activity, views are searched from its window's decor view, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorGiftRecordDetailActivity_ViewBinding(AnchorGiftRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view is not of the given
    // class.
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
    AnchorGiftRecordDetailActivity target = this.target;
    // Unbinding twice throws, since target is set to null the first time; after that, the
    // activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
