/*
 * Connects LiveOverActivity's annotated fields to views in its layout and wires six buttons to its
 * onViewClicked handler. The constructor finds each view by id, casts it to the field's type and
 * keeps the clickable views in its own fields. unbind later nulls the activity's fields and
 * detaches those listeners. Construction and unbind each happen once, in that order, on the UI
 * thread.
 */
package com.dorlatra.banliao.videolive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class LiveOverActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private LiveOverActivity target;

  /**
   * Button views are kept here, apart from the activity's fields, so unbind can still reach them
   * to remove listeners after it has nulled those fields.
   */
  private View viewConfirmBtn;

  private View viewShareWxFriendBtn;

  private View viewShareWxBtn;

  private View viewShareSinaBtn;

  private View viewShareQqBtn;

  private View viewShareQqkjBtn;

  @UiThread
  public LiveOverActivity_ViewBinding(LiveOverActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveOverActivity_ViewBinding(final LiveOverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted text names the field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.hostTitleIv = Utils.findRequiredViewAsType(source, R.id.host_title_iv, "field 'hostTitleIv'", RoundedImageView.class);
    target.hostNameTv = Utils.findRequiredViewAsType(source, R.id.host_name_tv, "field 'hostNameTv'", TextView.class);
    // view and view1 are bound as plain Views with no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.hostLive = Utils.findRequiredViewAsType(source, R.id.host_live, "field 'hostLive'", TextView.class);
    target.hostLiveTimeTv = Utils.findRequiredViewAsType(source, R.id.host_live_time_tv, "field 'hostLiveTimeTv'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.liveNumTv = Utils.findRequiredViewAsType(source, R.id.live_num_tv, "field 'liveNumTv'", TextView.class);
    target.liveLikeTv = Utils.findRequiredViewAsType(source, R.id.live_like_tv, "field 'liveLikeTv'", TextView.class);
    target.liveLikeLayout = Utils.findRequiredViewAsType(source, R.id.live_like_layout, "field 'liveLikeLayout'", LinearLayout.class);
    target.liveNumLayout = Utils.findRequiredViewAsType(source, R.id.live_num_layout, "field 'liveNumLayout'", LinearLayout.class);
    target.liveAddTv = Utils.findRequiredViewAsType(source, R.id.live_add_tv, "field 'liveAddTv'", TextView.class);
    target.liveHxzTv = Utils.findRequiredViewAsType(source, R.id.live_hxz_tv, "field 'liveHxzTv'", TextView.class);
    target.liveAddLayout = Utils.findRequiredViewAsType(source, R.id.live_add_layout, "field 'liveAddLayout'", LinearLayout.class);
    // The description names both the field and the handler because this one view serves both;
    // castView then checks that it is a CustomButton.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", CustomButton.class);
    viewConfirmBtn = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has moved on
    // from the previous one, so rapid taps reach onViewClicked once. It passes the clicked view
    // along so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_friend_btn, "field 'shareWxFriendBtn' and method 'onViewClicked'");
    target.shareWxFriendBtn = Utils.castView(view, R.id.share_wx_friend_btn, "field 'shareWxFriendBtn'", ImageView.class);
    viewShareWxFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_btn, "field 'shareWxBtn' and method 'onViewClicked'");
    target.shareWxBtn = Utils.castView(view, R.id.share_wx_btn, "field 'shareWxBtn'", ImageView.class);
    viewShareWxBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina_btn, "field 'shareSinaBtn' and method 'onViewClicked'");
    target.shareSinaBtn = Utils.castView(view, R.id.share_sina_btn, "field 'shareSinaBtn'", ImageView.class);
    viewShareSinaBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_btn, "field 'shareQqBtn' and method 'onViewClicked'");
    target.shareQqBtn = Utils.castView(view, R.id.share_qq_btn, "field 'shareQqBtn'", ImageView.class);
    viewShareQqBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qqkj_btn, "field 'shareQqkjBtn' and method 'onViewClicked'");
    target.shareQqkjBtn = Utils.castView(view, R.id.share_qqkj_btn, "field 'shareQqkjBtn'", ImageView.class);
    viewShareQqkjBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOverActivity target = this.target;
    // A second call finds target already null and throws, which makes double unbinding fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the layout is gone, even if the activity
    // object is still referenced.
    target.ivCover = null;
    target.hostTitleIv = null;
    target.hostNameTv = null;
    target.view = null;
    target.hostLive = null;
    target.hostLiveTimeTv = null;
    target.view1 = null;
    target.liveNumTv = null;
    target.liveLikeTv = null;
    target.liveLikeLayout = null;
    target.liveNumLayout = null;
    target.liveAddTv = null;
    target.liveHxzTv = null;
    target.liveAddLayout = null;
    target.confirmBtn = null;
    target.shareWxFriendBtn = null;
    target.shareWxBtn = null;
    target.shareSinaBtn = null;
    target.shareQqBtn = null;
    target.shareQqkjBtn = null;

    // Removing each listener drops the view's reference to the listener, which holds the activity
    // through its captured target.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewShareWxFriendBtn.setOnClickListener(null);
    viewShareWxFriendBtn = null;
    viewShareWxBtn.setOnClickListener(null);
    viewShareWxBtn = null;
    viewShareSinaBtn.setOnClickListener(null);
    viewShareSinaBtn = null;
    viewShareQqBtn.setOnClickListener(null);
    viewShareQqBtn = null;
    viewShareQqkjBtn.setOnClickListener(null);
    viewShareQqkjBtn = null;
  }
}
