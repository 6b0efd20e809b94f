/*
 * Binds the hot-topic row's four views into HotTopicBinder.ViewHolder: the look-all button, the
 * nested RecyclerView, the label and the root layout. It nulls them on unbind, which may run only
 * once per binding.
 */
package com.dorlatra.banliao.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class HotTopicBinder$ViewHolder_ViewBinding implements Unbinder {
  private HotTopicBinder.ViewHolder holder;

  @UiThread
  public HotTopicBinder$ViewHolder_ViewBinding(HotTopicBinder.ViewHolder holder, View view) {
    this.holder = holder;

    // Each lookup throws, naming the field, when an id is absent or the class differs, so a layout
    // change must keep these four ids and classes.
    holder.lookAllBtn = Utils.findRequiredViewAsType(view, R.id.look_all_btn, "field 'lookAllBtn'", LinearLayout.class);
    holder.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
    holder.recTv = Utils.findRequiredViewAsType(view, R.id.rec_tv, "field 'recTv'", TextView.class);
    holder.root_layout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference here turns any further unbind into the exception above.
    this.holder = null;

    holder.lookAllBtn = null;
    holder.recycler = null;
    holder.recTv = null;
    holder.root_layout = null;
  }
}
