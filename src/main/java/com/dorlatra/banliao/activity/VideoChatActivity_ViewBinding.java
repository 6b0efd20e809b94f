/*
 * Looks up the video chat screen's views by id, stores them in VideoChatActivity's fields, and
 * routes clicks on five of them (mute, end, camera switch, gift entry and diamond button) to the
 * activity's single onViewClicked handler. Each clickable view is also remembered here so unbind
 * can strip its listener. Construction must happen after the layout is in place. unbind clears the
 * fields and listeners once and refuses a repeat call.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.AutoScrollTextView;
import com.dorlatra.banliao.view.NavSelectorButton;

public class VideoChatActivity_ViewBinding implements Unbinder {
  private VideoChatActivity target;

  /**
   * Each of these five View fields mirrors one clickable control and exists only so its listener
   * can be removed in unbind.
   */
  private View btnMuteView;

  private View endView;

  private View btnSwitchCameraView;

  private View sendGiftEntryView;

  private View diamondBtnView;

  @UiThread
  public VideoChatActivity_ViewBinding(VideoChatActivity target) {
    // Delegates with the decor view as root, so lookups cover the whole window rather than one
    // subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChatActivity_ViewBinding(final VideoChatActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of another type stops binding with an exception
    // whose message is the field description given here.
    target.tvChattime = Utils.findRequiredViewAsType(source, R.id.tv_chattime, "field 'tvChattime'", TextView.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mute, "field 'btnMute' and method 'onViewClicked'");
    target.btnMute = Utils.castView(view, R.id.btn_mute, "field 'btnMute'", NavSelectorButton.class);
    btnMuteView = view;
    // The debouncing listener drops a tap that arrives before the previous click's re-enable has
    // run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "field 'end' and method 'onViewClicked'");
    target.end = Utils.castView(view, R.id.end, "field 'end'", NavSelectorButton.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btnSwitchCamera' and method 'onViewClicked'");
    target.btnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'btnSwitchCamera'", NavSelectorButton.class);
    btnSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", AutoScrollTextView.class);
    // The gift and diamond entries are ImageViews rather than NavSelectorButtons, yet they share
    // the handler with the call controls, so onViewClicked receives views of both kinds.
    view = Utils.findRequiredView(source, R.id.ivSendGiftEntry, "field 'ivSendGiftEntry' and method 'onViewClicked'");
    target.ivSendGiftEntry = Utils.castView(view, R.id.ivSendGiftEntry, "field 'ivSendGiftEntry'", ImageView.class);
    sendGiftEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_diamond, "field 'ivDiamondBtn' and method 'onViewClicked'");
    target.ivDiamondBtn = Utils.castView(view, R.id.iv_btn_diamond, "field 'ivDiamondBtn'", ImageView.class);
    diamondBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so unbind only needs to null this field.
    target.ivGiftAnim = Utils.findRequiredViewAsType(source, R.id.iv_gift_anim, "field 'ivGiftAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatActivity target = this.target;
    // Fails fast on a repeated unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChattime = null;
    target.sum = null;
    target.btnMute = null;
    target.end = null;
    target.btnSwitchCamera = null;
    target.tvWait = null;
    target.tipsTv = null;
    target.ivSendGiftEntry = null;
    target.ivDiamondBtn = null;
    target.ivGiftAnim = null;

    // Listeners are cleared after the fields. Each anonymous listener captures the activity, so
    // leaving one on a view would tie the activity's lifetime to that view.
    btnMuteView.setOnClickListener(null);
    btnMuteView = null;
    endView.setOnClickListener(null);
    endView = null;
    btnSwitchCameraView.setOnClickListener(null);
    btnSwitchCameraView = null;
    sendGiftEntryView.setOnClickListener(null);
    sendGiftEntryView = null;
    diamondBtnView.setOnClickListener(null);
    diamondBtnView = null;
  }
}
