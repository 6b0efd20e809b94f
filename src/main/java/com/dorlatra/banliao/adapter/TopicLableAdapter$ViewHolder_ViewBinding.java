/*
 * Binds the topic button of a TopicLableAdapter row when constructed and clears it again in
 * unbind, which throws on a second call. The lookup is required, so a missing id or a view that is
 * not a CustomButton fails at construction.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class TopicLableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicLableAdapter.ViewHolder target;

  @UiThread
  public TopicLableAdapter$ViewHolder_ViewBinding(TopicLableAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.topicBtn = Utils.findRequiredViewAsType(source, R.id.topic_btn, "field 'topicBtn'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicLableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicBtn = null;
  }
}
