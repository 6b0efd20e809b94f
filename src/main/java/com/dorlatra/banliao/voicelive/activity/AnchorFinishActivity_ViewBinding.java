/*
 * Connects AnchorFinishActivity's fields to the views of its layout and routes clicks on the
 * close, share and save-record views to onViewClicked; unbind undoes both. Views are searched
 * under the given source view. The one-argument constructor takes that source from the activity
 * window's decor view, so the content view must already be set when binding runs.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AnchorFinishActivity_ViewBinding implements Unbinder {
  private AnchorFinishActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View closeView;
  private View shareView;
  private View saveRecordView;

  @UiThread
  public AnchorFinishActivity_ViewBinding(AnchorFinishActivity target) {
    // Delegates with the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorFinishActivity_ViewBinding(final AnchorFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only the lookup and a typed cast, which throws if the
    // view has another class.
    target.anchorAvatarTv = Utils.findRequiredViewAsType(source, R.id.anchor_avatar_tv, "field 'anchorAvatarTv'", ImageView.class);
    target.anchorNicknameTv = Utils.findRequiredViewAsType(source, R.id.anchor_nickname_tv, "field 'anchorNicknameTv'", TextView.class);
    target.liveFinishTv = Utils.findRequiredViewAsType(source, R.id.live_finish_tv, "field 'liveFinishTv'", TextView.class);
    target.liveTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.live_total_time_tv, "field 'liveTotalTimeTv'", TextView.class);
    target.joinPersonNumTv = Utils.findRequiredViewAsType(source, R.id.join_person_num_tv, "field 'joinPersonNumTv'", TextView.class);
    target.charmNumTv = Utils.findRequiredViewAsType(source, R.id.charm_num_tv, "field 'charmNumTv'", TextView.class);
    target.newFansNumTv = Utils.findRequiredViewAsType(source, R.id.new_fans_num_tv, "field 'newFansNumTv'", TextView.class);
    target.liveInfoLlContainer = Utils.findRequiredViewAsType(source, R.id.live_info_ll_container, "field 'liveInfoLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_record_tv, "field 'saveRecordTv' and method 'onViewClicked'");
    target.saveRecordTv = Utils.castView(view, R.id.save_record_tv, "field 'saveRecordTv'", TextView.class);
    saveRecordView = view;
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
    AnchorFinishActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.anchorAvatarTv = null;
    target.anchorNicknameTv = null;
    target.liveFinishTv = null;
    target.liveTotalTimeTv = null;
    target.joinPersonNumTv = null;
    target.charmNumTv = null;
    target.newFansNumTv = null;
    target.liveInfoLlContainer = null;
    target.shareTv = null;
    target.saveRecordTv = null;

    // Detaching the listeners drops each view's reference to an anonymous listener that holds the
    // activity.
    closeView.setOnClickListener(null);
    closeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    saveRecordView.setOnClickListener(null);
    saveRecordView = null;
  }
}
