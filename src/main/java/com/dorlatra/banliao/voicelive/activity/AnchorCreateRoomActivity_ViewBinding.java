/*
 * Connects AnchorCreateRoomActivity's view fields to views found under a root view, and routes
 * clicks on eight of them to its onViewClicked. The constructor looks up each view by id and casts
 * it to its field's type. For clickable views it also keeps its own reference, so unbind can
 * detach the listener after the activity's fields are cleared. unbind nulls every field and
 * listener and may run only once; a second call throws.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AnchorCreateRoomActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as released.
   */
  private AnchorCreateRoomActivity target;

  /**
   * These eight views, the ones with click listeners, are held here so unbind can still reach them
   * after nulling the activity's fields.
   */
  private View viewLiveRoomAvatar;

  private View viewEditSignContainer;

  private View viewMessageNoticeToggle;

  private View viewNoticeFansContainer;

  private View viewOrderLiveContainer;

  private View viewBtnOrderLive;

  private View viewBtnStartLive;

  private View viewClearName;

  @UiThread
  public AnchorCreateRoomActivity_ViewBinding(AnchorCreateRoomActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorCreateRoomActivity_ViewBinding(final AnchorCreateRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and this message, naming both the field and
    // the click method, describes that failure.
    view = Utils.findRequiredView(source, R.id.live_room_avatar_iv, "field 'liveRoomAvatarIv' and method 'onViewClicked'");
    target.liveRoomAvatarIv = Utils.castView(view, R.id.live_room_avatar_iv, "field 'liveRoomAvatarIv'", ImageView.class);
    viewLiveRoomAvatar = view;
    // DebouncingOnClickListener filters a repeated click that arrives before it re-enables itself,
    // then forwards to the activity's single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.editLiveName = Utils.findRequiredViewAsType(source, R.id.edit_live_name, "field 'editLiveName'", EditText.class);
    target.editLiveTopic = Utils.findRequiredViewAsType(source, R.id.edit_live_topic, "field 'editLiveTopic'", EditText.class);
    target.liveSignTv = Utils.findRequiredViewAsType(source, R.id.live_sign_tv, "field 'liveSignTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_sign_rl_container, "field 'editSignRlContainer' and method 'onViewClicked'");
    target.editSignRlContainer = Utils.castView(view, R.id.edit_sign_rl_container, "field 'editSignRlContainer'", RelativeLayout.class);
    viewEditSignContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.noticeFansTv = Utils.findRequiredViewAsType(source, R.id.notice_fans_tv, "field 'noticeFansTv'", TextView.class);
    // The toggle gets this click listener as well as the activity's checked-change listener.
    // onViewClicked has no case for this id, so a click only flips the checked state.
    view = Utils.findRequiredView(source, R.id.message_notice_toggle_btn, "field 'messageNoticeToggleBtn' and method 'onViewClicked'");
    target.messageNoticeToggleBtn = Utils.castView(view, R.id.message_notice_toggle_btn, "field 'messageNoticeToggleBtn'", ToggleButton.class);
    viewMessageNoticeToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Clicks on this container reach onViewClicked but match no case in its switch.
    view = Utils.findRequiredView(source, R.id.notice_fans_rl_container, "field 'noticeFansRlContainer' and method 'onViewClicked'");
    target.noticeFansRlContainer = Utils.castView(view, R.id.notice_fans_rl_container, "field 'noticeFansRlContainer'", RelativeLayout.class);
    viewNoticeFansContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderLiveTv = Utils.findRequiredViewAsType(source, R.id.order_live_tv, "field 'orderLiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_live_rl_container, "field 'orderLiveRlContainer' and method 'onViewClicked'");
    target.orderLiveRlContainer = Utils.castView(view, R.id.order_live_rl_container, "field 'orderLiveRlContainer'", RelativeLayout.class);
    viewOrderLiveContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two live buttons are bound like the others; the debouncing above applies to them as
    // well.
    view = Utils.findRequiredView(source, R.id.btn_order_live, "field 'btnOrderLive' and method 'onViewClicked'");
    target.btnOrderLive = Utils.castView(view, R.id.btn_order_live, "field 'btnOrderLive'", TextView.class);
    viewBtnOrderLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_live, "field 'btnStartLive' and method 'onViewClicked'");
    target.btnStartLive = Utils.castView(view, R.id.btn_start_live, "field 'btnStartLive'", TextView.class);
    viewBtnStartLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_name_iv, "field 'clearNameIv' and method 'onViewClicked'");
    target.clearNameIv = Utils.castView(view, R.id.clear_name_iv, "field 'clearNameIv'", ImageView.class);
    viewClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are bound without listeners, so unbind only nulls their fields.
    target.labelLiveContentTv = Utils.findRequiredViewAsType(source, R.id.label_live_content_tv, "field 'labelLiveContentTv'", TextView.class);
    target.msgBackIv = Utils.findRequiredViewAsType(source, R.id.msg_back_iv, "field 'msgBackIv'", ImageView.class);
    target.orderTimeContentTv = Utils.findRequiredViewAsType(source, R.id.order_time_content_tv, "field 'orderTimeContentTv'", TextView.class);
    target.msgBackOrderIv = Utils.findRequiredViewAsType(source, R.id.msg_back_order_iv, "field 'msgBackOrderIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorCreateRoomActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the bound view tree.
    target.liveRoomAvatarIv = null;
    target.editLiveName = null;
    target.editLiveTopic = null;
    target.liveSignTv = null;
    target.editSignRlContainer = null;
    target.noticeFansTv = null;
    target.messageNoticeToggleBtn = null;
    target.noticeFansRlContainer = null;
    target.orderLiveTv = null;
    target.orderLiveRlContainer = null;
    target.btnOrderLive = null;
    target.btnStartLive = null;
    target.clearNameIv = null;
    target.labelLiveContentTv = null;
    target.msgBackIv = null;
    target.orderTimeContentTv = null;
    target.msgBackOrderIv = null;

    // Removing each listener releases the anonymous listeners, which hold the activity through the
    // captured target.
    viewLiveRoomAvatar.setOnClickListener(null);
    viewLiveRoomAvatar = null;
    viewEditSignContainer.setOnClickListener(null);
    viewEditSignContainer = null;
    viewMessageNoticeToggle.setOnClickListener(null);
    viewMessageNoticeToggle = null;
    viewNoticeFansContainer.setOnClickListener(null);
    viewNoticeFansContainer = null;
    viewOrderLiveContainer.setOnClickListener(null);
    viewOrderLiveContainer = null;
    viewBtnOrderLive.setOnClickListener(null);
    viewBtnOrderLive = null;
    viewBtnStartLive.setOnClickListener(null);
    viewBtnStartLive = null;
    viewClearName.setOnClickListener(null);
    viewClearName = null;
  }
}
