/*
 * Binds the plain text row's two views, the message text and its container, into
 * LiveMessageAdapter.ViewHolder. ButterKnife.bind loads this class by the holder's binary name
 * plus "_ViewBinding".
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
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

    // Throws, naming the quoted field, if the text layout lacks this id or it is not a TextView.
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.messageLlContainer = Utils.findRequiredViewAsType(source, R.id.message_ll_container, "field 'messageLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMessageAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
    target.messageLlContainer = null;
  }
}
