/*
 * Fills the five view fields of a system-message row's ViewHolder by finding each by id in the
 * row's view, and unbind sets them back to null. The constructor must run first; a second unbind
 * throws because target is already null.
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

public class SystemMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.ViewHolder target;

  @UiThread
  public SystemMsgAdapter$ViewHolder_ViewBinding(SystemMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view's class differs, so no field is left
    // null.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.iconSystemIv = Utils.findRequiredViewAsType(source, R.id.icon_system_iv, "field 'iconSystemIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.system_iv = Utils.findRequiredViewAsType(source, R.id.system_iv, "field 'system_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.iconSystemIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.system_iv = null;
  }
}
