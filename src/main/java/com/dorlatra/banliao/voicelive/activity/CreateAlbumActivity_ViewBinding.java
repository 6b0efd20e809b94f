/*
 * Fills each @BindView field of CreateAlbumActivity by finding its id under a root view and
 * checking its type, and clears them all again on unbind. ButterKnife.bind in the activity creates
 * this class after setContentView, with the window's decor view as the root, so every id must
 * already be in the inflated layout. unbind may run once per instance; afterwards the activity's
 * view fields are null.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class CreateAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind.
   */
  private CreateAlbumActivity target;

  @UiThread
  public CreateAlbumActivity_ViewBinding(CreateAlbumActivity target) {
    // The decor view spans the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAlbumActivity_ViewBinding(CreateAlbumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name goes into that error message; all 22 lookups follow this pattern.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleRlContainer = Utils.findRequiredViewAsType(source, R.id.title_rl_container, "field 'titleRlContainer'", RelativeLayout.class);
    target.recordTitleTv = Utils.findRequiredViewAsType(source, R.id.record_title_tv, "field 'recordTitleTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recordTitleRlContaier = Utils.findRequiredViewAsType(source, R.id.record_title_rl_contaier, "field 'recordTitleRlContaier'", RelativeLayout.class);
    target.titleAlbumLabelTv = Utils.findRequiredViewAsType(source, R.id.title_album_label_tv, "field 'titleAlbumLabelTv'", TextView.class);
    target.albumLabelSettingTv = Utils.findRequiredViewAsType(source, R.id.album_label_setting_tv, "field 'albumLabelSettingTv'", TextView.class);
    target.albumLabelRlContaier = Utils.findRequiredViewAsType(source, R.id.album_label_rl_contaier, "field 'albumLabelRlContaier'", RelativeLayout.class);
    target.recordIntroduceTv = Utils.findRequiredViewAsType(source, R.id.record_introduce_tv, "field 'recordIntroduceTv'", TextView.class);
    target.introduceInfoTv = Utils.findRequiredViewAsType(source, R.id.introduce_info_tv, "field 'introduceInfoTv'", TextView.class);
    target.recordIndroduceRlContaier = Utils.findRequiredViewAsType(source, R.id.record_indroduce_rl_contaier, "field 'recordIndroduceRlContaier'", RelativeLayout.class);
    target.createAlbumTv = Utils.findRequiredViewAsType(source, R.id.create_album_tv, "field 'createAlbumTv'", TextView.class);
    target.bottomAlbumeLlContainer = Utils.findRequiredViewAsType(source, R.id.bottom_albume_ll_container, "field 'bottomAlbumeLlContainer'", LinearLayout.class);
    target.albumTitleTv = Utils.findRequiredViewAsType(source, R.id.album_title_tv, "field 'albumTitleTv'", TextView.class);
    target.albumLabelTv = Utils.findRequiredViewAsType(source, R.id.album_label_tv, "field 'albumLabelTv'", TextView.class);
    target.userNicknameTv = Utils.findRequiredViewAsType(source, R.id.user_nickname_tv, "field 'userNicknameTv'", TextView.class);
    target.iconAlbumBgIv = Utils.findRequiredViewAsType(source, R.id.icon_album_bg_iv, "field 'iconAlbumBgIv'", ImageView.class);
    target.editAlbumeTv = Utils.findRequiredViewAsType(source, R.id.edit_albume_tv, "field 'editAlbumeTv'", TextView.class);
    target.editAlbumeBgRlContainer = Utils.findRequiredViewAsType(source, R.id.edit_albume_bg_rl_container, "field 'editAlbumeBgRlContainer'", RelativeLayout.class);
    target.emptyBgTv = Utils.findRequiredViewAsType(source, R.id.empty_bg_tv, "field 'emptyBgTv'", TextView.class);
    target.albumBgRlContainer = Utils.findRequiredViewAsType(source, R.id.album_bg_rl_container, "field 'albumBgRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAlbumActivity target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling the fields releases the views; activity code that touches them afterwards gets null.
    target.bgIv = null;
    target.backIv = null;
    target.titleRlContainer = null;
    target.recordTitleTv = null;
    target.titleTv = null;
    target.recordTitleRlContaier = null;
    target.titleAlbumLabelTv = null;
    target.albumLabelSettingTv = null;
    target.albumLabelRlContaier = null;
    target.recordIntroduceTv = null;
    target.introduceInfoTv = null;
    target.recordIndroduceRlContaier = null;
    target.createAlbumTv = null;
    target.bottomAlbumeLlContainer = null;
    target.albumTitleTv = null;
    target.albumLabelTv = null;
    target.userNicknameTv = null;
    target.iconAlbumBgIv = null;
    target.editAlbumeTv = null;
    target.editAlbumeBgRlContainer = null;
    target.emptyBgTv = null;
    target.albumBgRlContainer = null;
  }
}
