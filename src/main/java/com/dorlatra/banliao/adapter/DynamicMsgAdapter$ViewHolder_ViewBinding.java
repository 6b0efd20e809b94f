/*
 * Fills a DynamicMsgAdapter.ViewHolder with the five views of one message row, and clears them
 * again. The constructor finds each view by id in source and casts it to the field's type. unbind
 * nulls the same fields and rejects a second call.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class DynamicMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicMsgAdapter.ViewHolder target;

  @UiThread
  public DynamicMsgAdapter$ViewHolder_ViewBinding(DynamicMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with an exception naming the field, so
    // item_dynamicmsg must contain all five ids.
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.otherNameTv = Utils.findRequiredViewAsType(source, R.id.other_name_tv, "field 'otherNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.gotoLookTv = Utils.findRequiredViewAsType(source, R.id.goto_look_tv, "field 'gotoLookTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMsgAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIv = null;
    target.otherNameTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.gotoLookTv = null;
  }
}
