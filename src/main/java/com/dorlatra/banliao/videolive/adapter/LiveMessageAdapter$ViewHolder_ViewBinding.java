/*
 * Binds the single messageTv field of a LiveMessageAdapter.ViewHolder from a text row and clears
 * it on unbind, which throws if called twice.
 */
package com.dorlatra.banliao.videolive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class LiveMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveMessageAdapter.ViewHolder target;

  @UiThread
  public LiveMessageAdapter$ViewHolder_ViewBinding(LiveMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if message_tv is missing from source or is not a TextView.
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
  }
}
