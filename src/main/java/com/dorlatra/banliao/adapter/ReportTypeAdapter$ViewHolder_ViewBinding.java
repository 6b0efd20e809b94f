/*
 * Binds the three view fields of a ReportTypeAdapter.ViewHolder by looking up ids in the row view,
 * and clears them again on unbind. All lookups happen at once in the constructor, and unbind can
 * run only once per binding.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class ReportTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportTypeAdapter.ViewHolder target;

  @UiThread
  public ReportTypeAdapter$ViewHolder_ViewBinding(ReportTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the row layout must keep these ids and view types.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.selectIv = null;
    target.view = null;
  }
}
