/*
 * Binds ReportLiveAnchorActivity's list, text input and length label by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the root.
 * Each lookup is required, so a missing or mistyped view throws during construction. A second
 * unbind throws IllegalStateException.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class ReportLiveAnchorActivity_ViewBinding implements Unbinder {
  private ReportLiveAnchorActivity target;

  @UiThread
  public ReportLiveAnchorActivity_ViewBinding(ReportLiveAnchorActivity target) {
    // The decor view covers the whole window, so the three ids can sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportLiveAnchorActivity_ViewBinding(ReportLiveAnchorActivity target, View source) {
    this.target = target;

    target.reportRecycleList = Utils.findRequiredViewAsType(source, R.id.report_recycle_list, "field 'reportRecycleList'", ListView.class);
    target.editReportContent = Utils.findRequiredViewAsType(source, R.id.edit_report_content, "field 'editReportContent'", EditText.class);
    target.contentLenghtTv = Utils.findRequiredViewAsType(source, R.id.content_lenght_tv, "field 'contentLenghtTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportLiveAnchorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated unbind hits the null check
    // above.
    this.target = null;

    target.reportRecycleList = null;
    target.editReportContent = null;
    target.contentLenghtTv = null;
  }
}
