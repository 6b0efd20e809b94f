/*
 * Connects a DraftsVoiceFragment to its inflated layout: the constructor looks up the list and the
 * count text by id and stores them in the fragment's fields, and unbind clears those fields again.
 * A second unbind throws IllegalStateException because the target reference is dropped on the
 * first call.
 */
package com.dorlatra.banliao.voicelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class DraftsVoiceFragment_ViewBinding implements Unbinder {
  private DraftsVoiceFragment target;

  @UiThread
  public DraftsVoiceFragment_ViewBinding(DraftsVoiceFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.voiceTotalNumTv = Utils.findRequiredViewAsType(source, R.id.voice_total_num_tv, "field 'voiceTotalNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.voiceTotalNumTv = null;
  }
}
