/*
 * Connects VideoAnchorLiveActivity's fields to views in its broadcast layout and routes twelve
 * clickable views to its single onViewClicked handler. The constructor looks up every view by id
 * from the given root and casts each one to its field's type. For clickable views it also keeps
 * the view in a field of its own and sets a debouncing listener that forwards the clicked view.
 * unbind reverses this once: it nulls the activity's fields, then removes and drops each stored
 * listener view. The close button is the only clickable view bound without an activity field.
 */
package com.dorlatra.banliao.videolive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.livegift.GiftShowLayoutView;
import com.dorlatra.banliao.voicelive.livegift.widget.widget.GiftBottomLayoutView;
import com.dorlatra.banliao.voicelive.view.CountDownView;

public class VideoAnchorLiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to reject a second call.
   */
  private VideoAnchorLiveActivity target;

  /**
   * Each of these holds a clickable view so unbind can detach its listener after the activity's
   * matching field has been nulled.
   */
  private View viewFollowBtn;

  private View viewHxzNumTvBtn;

  private View viewHourTvBtn;

  private View viewFansTuanBtn;

  private View viewSendMsgBtn;

  private View viewGiftBtn;

  private View viewRedbaoBtn;

  private View viewLupingBtn;

  private View viewGameBtn;

  private View viewShareBtn;

  private View viewMoreBtn;

  /**
   * Close is tracked only here because the activity has no field for it.
   */
  private View viewCloseBtn;

  @UiThread
  public VideoAnchorLiveActivity_ViewBinding(VideoAnchorLiveActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAnchorLiveActivity_ViewBinding(final VideoAnchorLiveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class, so the layout and the fields must change together; the quoted text names the field in
    // that error.
    target.anchorViewContainer = Utils.findRequiredViewAsType(source, R.id.anchor_view_container, "field 'anchorViewContainer'", FrameLayout.class);
    // space is kept as a plain View without a cast.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.anchorTitleIv = Utils.findRequiredViewAsType(source, R.id.anchor_title_iv, "field 'anchorTitleIv'", RoundedImageView.class);
    target.anchorNameTv = Utils.findRequiredViewAsType(source, R.id.anchor_name_tv, "field 'anchorNameTv'", TextView.class);
    target.anchorOnlienNumTv = Utils.findRequiredViewAsType(source, R.id.anchor_onlien_num_tv, "field 'anchorOnlienNumTv'", TextView.class);
    // The description names both the field and the method because this view serves both; castView
    // then checks that it is a CustomButton.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", CustomButton.class);
    viewFollowBtn = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, then
    // hands the clicked view to onViewClicked, which must tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansFristTitleIv = Utils.findRequiredViewAsType(source, R.id.fans_frist_title_iv, "field 'fansFristTitleIv'", RoundedImageView.class);
    // fansListview is bound as a RecyclerView, while messageRecycler below is bound as a ListView;
    // the field types follow the layout, not the names.
    target.fansListview = Utils.findRequiredViewAsType(source, R.id.fans_listview, "field 'fansListview'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hxz_num_tv_btn, "field 'hxzNumTvBtn' and method 'onViewClicked'");
    target.hxzNumTvBtn = Utils.castView(view, R.id.hxz_num_tv_btn, "field 'hxzNumTvBtn'", TextView.class);
    viewHxzNumTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hour_tv_btn, "field 'hourTvBtn' and method 'onViewClicked'");
    target.hourTvBtn = Utils.castView(view, R.id.hour_tv_btn, "field 'hourTvBtn'", TextView.class);
    viewHourTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_tuan_btn, "field 'fansTuanBtn' and method 'onViewClicked'");
    target.fansTuanBtn = Utils.castView(view, R.id.fans_tuan_btn, "field 'fansTuanBtn'", CustomButton.class);
    viewFansTuanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHaixing = Utils.findRequiredViewAsType(source, R.id.layout_haixing, "field 'layoutHaixing'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "field 'sendMsgBtn' and method 'onViewClicked'");
    target.sendMsgBtn = Utils.castView(view, R.id.send_msg_btn, "field 'sendMsgBtn'", CustomButton.class);
    viewSendMsgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_btn, "field 'giftBtn' and method 'onViewClicked'");
    target.giftBtn = Utils.castView(view, R.id.gift_btn, "field 'giftBtn'", ImageView.class);
    viewGiftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redbao_btn, "field 'redbaoBtn' and method 'onViewClicked'");
    target.redbaoBtn = Utils.castView(view, R.id.redbao_btn, "field 'redbaoBtn'", ImageView.class);
    viewRedbaoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.luping_btn, "field 'lupingBtn' and method 'onViewClicked'");
    target.lupingBtn = Utils.castView(view, R.id.luping_btn, "field 'lupingBtn'", ImageView.class);
    viewLupingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_btn, "field 'gameBtn' and method 'onViewClicked'");
    target.gameBtn = Utils.castView(view, R.id.game_btn, "field 'gameBtn'", ImageView.class);
    viewGameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    viewMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageRecycler'", ListView.class);
    target.giftViewShow = Utils.findRequiredViewAsType(source, R.id.giftView_show, "field 'giftViewShow'", GiftShowLayoutView.class);
    // The field name differs from the id giftView; binding goes by the id.
    target.mGiftBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'mGiftBottomLayoutView'", GiftBottomLayoutView.class);
    target.comeGiftRlContainer = Utils.findRequiredViewAsType(source, R.id.come_gift_rl_container, "field 'comeGiftRlContainer'", RelativeLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", CountDownView.class);
    target.btnComeGift = Utils.findRequiredViewAsType(source, R.id.btn_come_gift, "field 'btnComeGift'", TextView.class);
    // Only the handler is named here because no field receives this view.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    viewCloseBtn = view;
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
    VideoAnchorLiveActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected once the layout is discarded,
    // even while the activity object is still referenced.
    target.anchorViewContainer = null;
    target.space = null;
    target.anchorTitleIv = null;
    target.anchorNameTv = null;
    target.anchorOnlienNumTv = null;
    target.followBtn = null;
    target.fansFristTitleIv = null;
    target.fansListview = null;
    target.layoutTitle = null;
    target.hxzNumTvBtn = null;
    target.hourTvBtn = null;
    target.fansTuanBtn = null;
    target.layoutHaixing = null;
    target.sendMsgBtn = null;
    target.giftBtn = null;
    target.redbaoBtn = null;
    target.lupingBtn = null;
    target.gameBtn = null;
    target.shareBtn = null;
    target.moreBtn = null;
    target.layoutMore = null;
    target.messageRecycler = null;
    target.giftViewShow = null;
    target.mGiftBottomLayoutView = null;
    target.comeGiftRlContainer = null;
    target.countdownView = null;
    target.btnComeGift = null;

    // Listeners are removed through the stored views, not the activity's fields, which are already
    // null at this point; each listener holds the activity through its captured target.
    viewFollowBtn.setOnClickListener(null);
    viewFollowBtn = null;
    viewHxzNumTvBtn.setOnClickListener(null);
    viewHxzNumTvBtn = null;
    viewHourTvBtn.setOnClickListener(null);
    viewHourTvBtn = null;
    viewFansTuanBtn.setOnClickListener(null);
    viewFansTuanBtn = null;
    viewSendMsgBtn.setOnClickListener(null);
    viewSendMsgBtn = null;
    viewGiftBtn.setOnClickListener(null);
    viewGiftBtn = null;
    viewRedbaoBtn.setOnClickListener(null);
    viewRedbaoBtn = null;
    viewLupingBtn.setOnClickListener(null);
    viewLupingBtn = null;
    viewGameBtn.setOnClickListener(null);
    viewGameBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewMoreBtn.setOnClickListener(null);
    viewMoreBtn = null;
    // Close is released the same way even though it had no activity field.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
