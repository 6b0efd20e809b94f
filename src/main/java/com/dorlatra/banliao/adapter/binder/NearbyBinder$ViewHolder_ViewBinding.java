/*
 * Binds the nearby row's empty-state views (layout, image and text) and its default container into
 * NearbyBinder.ViewHolder, then nulls those four fields on unbind. The row's RecyclerView is not
 * among them, because the holder looks it up itself.
 */
package com.dorlatra.banliao.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class NearbyBinder$ViewHolder_ViewBinding implements Unbinder {
  private NearbyBinder.ViewHolder holder;

  @UiThread
  public NearbyBinder$ViewHolder_ViewBinding(NearbyBinder.ViewHolder holder, View view) {
    this.holder = holder;

    // Each lookup throws, naming its field, if the id is missing or the class differs.
    holder.empty_layout = Utils.findRequiredViewAsType(view, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    holder.no_data_iv = Utils.findRequiredViewAsType(view, R.id.no_data_iv, "field 'no_data_iv'", ImageView.class);
    holder.no_data_tv = Utils.findRequiredViewAsType(view, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    holder.defaultContainer = Utils.findRequiredViewAsType(view, R.id.default_container, "field 'defaultContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With the reference gone, a second unbind throws instead of nulling the fields again.
    this.holder = null;

    holder.empty_layout = null;
    holder.no_data_iv = null;
    holder.no_data_tv = null;
    holder.defaultContainer = null;
  }
}
