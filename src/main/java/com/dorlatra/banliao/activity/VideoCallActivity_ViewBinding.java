/*
 * Binds the call screen's views from the layout into fields of VideoCallActivity and wires its two
 * refuse buttons to the activity's shared click handler, then undoes all of it on unbind. The
 * constructor must run after the activity's content view is set, since each lookup fails on a
 * missing view. unbind may run only once, and it clears both the activity's fields and the
 * listeners so neither side keeps the other reachable.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.NavSelectorButton;
import com.dorlatra.banliao.voicelive.view.WaveView;

public class VideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private VideoCallActivity target;

  /**
   * Kept only so unbind can detach the click listener from this button.
   */
  private View refuseView;

  private View phonecallRefuseView;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // current window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.voicecallBg = Utils.findRequiredViewAsType(source, R.id.voicecall_bg, "field 'voicecallBg'", ImageView.class);
    target.phonecallNickname = Utils.findRequiredViewAsType(source, R.id.phonecall_nickname, "field 'phonecallNickname'", TextView.class);
    target.phonecallState = Utils.findRequiredViewAsType(source, R.id.phonecall_state, "field 'phonecallState'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.videocallAvatar = Utils.findRequiredViewAsType(source, R.id.videocall_avatar, "field 'videocallAvatar'", RoundedImageView.class);
    target.relaTitle = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'relaTitle'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", CustomButton.class);
    // The untyped lookup is used here because the same View is needed both for the cast field and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", NavSelectorButton.class);
    refuseView = view;
    // Both refuse buttons call the same handler with the clicked view, so the view passed in is
    // what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phonecall_refuse, "field 'phonecallRefuse' and method 'onViewClicked'");
    target.phonecallRefuse = Utils.castView(view, R.id.phonecall_refuse, "field 'phonecallRefuse'", NavSelectorButton.class);
    phonecallRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = this.target;
    // A second unbind fails here instead of silently re-clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voicecallBg = null;
    target.phonecallNickname = null;
    target.phonecallState = null;
    target.waveView = null;
    target.videocallAvatar = null;
    target.relaTitle = null;
    target.tvTip = null;
    target.refuse = null;
    target.phonecallRefuse = null;
    target.rela = null;
    target.priceTv = null;

    // The anonymous listener captures the activity, so leaving it on a view that outlives the
    // activity would keep the activity reachable.
    refuseView.setOnClickListener(null);
    refuseView = null;
    phonecallRefuseView.setOnClickListener(null);
    phonecallRefuseView = null;
  }
}
