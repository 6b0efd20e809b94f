/*
 * Looks up the eight views of the call-count row and assigns them to CallNumBinder.ViewHolder's
 * fields, then nulls all eight on unbind. The constructor needs the row's root view. unbind may
 * run once; a second call throws.
 */
package com.dorlatra.banliao.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class CallNumBinder$ViewHolder_ViewBinding implements Unbinder {
  private CallNumBinder.ViewHolder holder;

  @UiThread
  public CallNumBinder$ViewHolder_ViewBinding(CallNumBinder.ViewHolder holder, View view) {
    this.holder = holder;

    // Each lookup throws if its id is missing from the layout or the view has another class, and
    // the message names the field, so layout ids and field types must stay in step.
    holder.sayhellowIv = Utils.findRequiredViewAsType(view, R.id.sayhellow_iv, "field 'sayhellowIv'", ImageView.class);
    holder.sayhellowTv = Utils.findRequiredViewAsType(view, R.id.sayhellow_tv, "field 'sayhellowTv'", TextView.class);
    holder.voiceIv = Utils.findRequiredViewAsType(view, R.id.voice_iv, "field 'voiceIv'", ImageView.class);
    holder.voiceTv = Utils.findRequiredViewAsType(view, R.id.voice_tv, "field 'voiceTv'", TextView.class);
    holder.videoIv = Utils.findRequiredViewAsType(view, R.id.video_iv, "field 'videoIv'", ImageView.class);
    holder.videoTv = Utils.findRequiredViewAsType(view, R.id.video_tv, "field 'videoTv'", TextView.class);
    holder.rightIv = Utils.findRequiredViewAsType(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    holder.bubble = Utils.findRequiredViewAsType(view, R.id.bubble, "field 'bubble'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallNumBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder reference first is what makes a repeated unbind reach the
    // IllegalStateException above.
    this.holder = null;

    // Every field assigned in the constructor is nulled here, so a view added there needs a
    // matching line here.
    holder.sayhellowIv = null;
    holder.sayhellowTv = null;
    holder.voiceIv = null;
    holder.voiceTv = null;
    holder.videoIv = null;
    holder.videoTv = null;
    holder.rightIv = null;
    holder.bubble = null;
  }
}
