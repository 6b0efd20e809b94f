/*
 * Connects a VideoAudioRecordActivity to views in a layout. The constructor looks up each required
 * view by id and casts it into the activity's field. For thirteen clickable views it also installs
 * a listener that forwards every tap to the activity's single onViewClicked method, and keeps
 * those views in private fields only so unbind can later detach the listeners. Build the binding
 * only once the views exist, and call unbind once when they are discarded; after unbind the
 * activity's fields are null and a second call throws.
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

public class VideoAudioRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private VideoAudioRecordActivity target;

  /**
   * Views that received click listeners, held so unbind can clear those listeners after the
   * matching activity fields have already been nulled.
   */
  private View anchorTitleView;
  private View followView;
  private View closeView;
  private View hxzNumTvView;
  private View hourTvView;
  private View fansTuanView;
  private View sendMsgView;
  private View giftView;
  private View redbaoView;
  private View lupingView;
  private View gameView;
  private View shareView;
  private View moreView;

  @UiThread
  public VideoAudioRecordActivity_ViewBinding(VideoAudioRecordActivity target) {
    // Searches the whole window decor view, so it finds the ids anywhere in the activity window;
    // call it only after setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAudioRecordActivity_ViewBinding(final VideoAudioRecordActivity target, View source) {
    this.target = target;

    // Scratch variable reused for views that need both a typed field and a click listener.
    View view;
    target.anchorViewContainer = Utils.findRequiredViewAsType(source, R.id.anchor_view_container, "field 'anchorViewContainer'", FrameLayout.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // Click-bound views follow a fixed pattern: find as a plain View, cast into the typed field,
    // remember the View for unbind, then attach the listener; the description names both field and
    // method so a failure points at either.
    view = Utils.findRequiredView(source, R.id.anchor_title_iv, "field 'anchorTitleIv' and method 'onViewClicked'");
    target.anchorTitleIv = Utils.castView(view, R.id.anchor_title_iv, "field 'anchorTitleIv'", RoundedImageView.class);
    anchorTitleView = view;
    // DebouncingOnClickListener disables itself on a click and re-enables on a later main-thread
    // post, so a second tap before that is ignored; the anonymous class captures the final target,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves all thirteen clickable views and is passed the tapped view v.
        target.onViewClicked(v);
      }
    });
    target.anchorNameTv = Utils.findRequiredViewAsType(source, R.id.anchor_name_tv, "field 'anchorNameTv'", TextView.class);
    target.anchorOnlienNumTv = Utils.findRequiredViewAsType(source, R.id.anchor_onlien_num_tv, "field 'anchorOnlienNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", CustomButton.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fansFristTitleIv = Utils.findRequiredViewAsType(source, R.id.fans_frist_title_iv, "field 'fansFristTitleIv'", RoundedImageView.class);
    target.fansListview = Utils.findRequiredViewAsType(source, R.id.fans_listview, "field 'fansListview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hxz_num_tv_btn, "field 'hxzNumTvBtn' and method 'onViewClicked'");
    target.hxzNumTvBtn = Utils.castView(view, R.id.hxz_num_tv_btn, "field 'hxzNumTvBtn'", TextView.class);
    hxzNumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hour_tv_btn, "field 'hourTvBtn' and method 'onViewClicked'");
    target.hourTvBtn = Utils.castView(view, R.id.hour_tv_btn, "field 'hourTvBtn'", TextView.class);
    hourTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_tuan_btn, "field 'fansTuanBtn' and method 'onViewClicked'");
    target.fansTuanBtn = Utils.castView(view, R.id.fans_tuan_btn, "field 'fansTuanBtn'", CustomButton.class);
    fansTuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutHaixing = Utils.findRequiredViewAsType(source, R.id.layout_haixing, "field 'layoutHaixing'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "field 'sendMsgBtn' and method 'onViewClicked'");
    target.sendMsgBtn = Utils.castView(view, R.id.send_msg_btn, "field 'sendMsgBtn'", CustomButton.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_btn, "field 'giftBtn' and method 'onViewClicked'");
    target.giftBtn = Utils.castView(view, R.id.gift_btn, "field 'giftBtn'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redbao_btn, "field 'redbaoBtn' and method 'onViewClicked'");
    target.redbaoBtn = Utils.castView(view, R.id.redbao_btn, "field 'redbaoBtn'", ImageView.class);
    redbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.luping_btn, "field 'lupingBtn' and method 'onViewClicked'");
    target.lupingBtn = Utils.castView(view, R.id.luping_btn, "field 'lupingBtn'", ImageView.class);
    lupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_btn, "field 'gameBtn' and method 'onViewClicked'");
    target.gameBtn = Utils.castView(view, R.id.game_btn, "field 'gameBtn'", ImageView.class);
    gameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    // messageRecycler is bound as a ListView, not a RecyclerView, so the layout's view at this id
    // must be a ListView or the cast fails.
    target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageRecycler'", ListView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
    // Field and id names differ here: mGiftBottomLayoutView binds R.id.giftView, which has nothing
    // to do with this class's giftView field that holds the gift button.
    target.mGiftBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'mGiftBottomLayoutView'", GiftBottomLayoutView.class);
    target.giftViewShow = Utils.findRequiredViewAsType(source, R.id.giftView_show, "field 'giftViewShow'", GiftShowLayoutView.class);
    target.comeGiftRlContainer = Utils.findRequiredViewAsType(source, R.id.come_gift_rl_container, "field 'comeGiftRlContainer'", RelativeLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", CountDownView.class);
    // Fields are assigned as they are found, so if any lookup throws, the activity is left with
    // only the earlier fields set.
    target.btnComeGift = Utils.findRequiredViewAsType(source, R.id.btn_come_gift, "field 'btnComeGift'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before touching anything else, so a second call sees null and throws
    // instead of acting on stale views.
    VideoAudioRecordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every field the constructor set on the activity, clickable or not, so the activity no
    // longer references these views.
    target.anchorViewContainer = null;
    target.space = null;
    target.anchorTitleIv = null;
    target.anchorNameTv = null;
    target.anchorOnlienNumTv = null;
    target.followBtn = null;
    target.fansFristTitleIv = null;
    target.fansListview = null;
    target.closeBtn = null;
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
    target.parentView = null;
    target.mGiftBottomLayoutView = null;
    target.giftViewShow = null;
    target.comeGiftRlContainer = null;
    target.countdownView = null;
    target.btnComeGift = null;

    // Listeners are detached rather than just forgotten because each one captures the activity and
    // would keep it reachable from the views; these fields are non-null here since the constructor
    // assigned all of them.
    anchorTitleView.setOnClickListener(null);
    anchorTitleView = null;
    followView.setOnClickListener(null);
    followView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    hxzNumTvView.setOnClickListener(null);
    hxzNumTvView = null;
    hourTvView.setOnClickListener(null);
    hourTvView = null;
    fansTuanView.setOnClickListener(null);
    fansTuanView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    redbaoView.setOnClickListener(null);
    redbaoView = null;
    lupingView.setOnClickListener(null);
    lupingView = null;
    gameView.setOnClickListener(null);
    gameView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
