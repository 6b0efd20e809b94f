/*
 * Butterknife Unbinder for FeRoomMemberFragment. The constructor assigns the five bound views
 * found by id in the inflated layout, and unbind nulls them and forgets the fragment.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class FeRoomMemberFragment_ViewBinding implements Unbinder {
  private FeRoomMemberFragment target;

  @UiThread
  public FeRoomMemberFragment_ViewBinding(FeRoomMemberFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail and names the field in the
    // message, so layout ids and field types must stay in step.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'emptyIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.mDefaultContainer = Utils.findRequiredViewAsType(source, R.id.default_container, "field 'mDefaultContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeRoomMemberFragment target = this.target;
    // Throws on a repeated unbind, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyIv = null;
    target.noDataTv = null;
    target.emptyLayout = null;
    target.mDefaultContainer = null;
  }
}
