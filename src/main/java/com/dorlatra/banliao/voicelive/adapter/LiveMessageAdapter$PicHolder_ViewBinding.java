/*
 * Connects the picture-message row's sixteen views to LiveMessageAdapter.PicHolder and detaches
 * them in unbind. ButterKnife.bind in the holder's constructor creates this class by the holder's
 * binary name plus "_ViewBinding". The holder's picTarget field has no binding annotation, so
 * neither the constructor nor unbind touches it.
 */
package com.dorlatra.banliao.voicelive.adapter;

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

public class LiveMessageAdapter$PicHolder_ViewBinding implements Unbinder {
  private LiveMessageAdapter.PicHolder target;

  /**
   * Needs the UI thread. Each lookup throws, naming the quoted field, when the id is absent from
   * source or refers to a view of another class.
   */
  @UiThread
  public LiveMessageAdapter$PicHolder_ViewBinding(LiveMessageAdapter.PicHolder target,
      View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.iconAnchorIv = Utils.findRequiredViewAsType(source, R.id.icon_anchor_iv, "field 'iconAnchorIv'", ImageView.class);
    target.iconAdminIv = Utils.findRequiredViewAsType(source, R.id.icon_admin_iv, "field 'iconAdminIv'", ImageView.class);
    target.levelWeathLlContainer = Utils.findRequiredViewAsType(source, R.id.level_weath_ll_container, "field 'levelWeathLlContainer'", LinearLayout.class);
    target.levelWeathRlContainer = Utils.findRequiredViewAsType(source, R.id.level_weath_rl_container, "field 'levelWeathRlContainer'", RelativeLayout.class);
    target.levelWeathTv = Utils.findRequiredViewAsType(source, R.id.level_weath_tv, "field 'levelWeathTv'", TextView.class);
    target.levelWeathIconIv = Utils.findRequiredViewAsType(source, R.id.level_weath_icon_iv, "field 'levelWeathIconIv'", ImageView.class);
    target.levelFansLlContainer = Utils.findRequiredViewAsType(source, R.id.level_fans_ll_container, "field 'levelFansLlContainer'", LinearLayout.class);
    target.levelFansRlContainer = Utils.findRequiredViewAsType(source, R.id.level_fans_rl_container, "field 'levelFansRlContainer'", RelativeLayout.class);
    target.levelFansTv = Utils.findRequiredViewAsType(source, R.id.level_fans_tv, "field 'levelFansTv'", TextView.class);
    target.levelFansIconTv = Utils.findRequiredViewAsType(source, R.id.level_fans_icon_tv, "field 'levelFansIconTv'", TextView.class);
    // The adapter casts picIv's layout params to RelativeLayout.LayoutParams, so in the layout
    // this view must be a direct child of a RelativeLayout.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    target.sendStatusTv = Utils.findRequiredViewAsType(source, R.id.send_status_tv, "field 'sendStatusTv'", TextView.class);
    // loadingIv (id_loading_img) is the send-status spinner that the adapter rotates.
    // showLoadingIv (show_loading_img) is the overlay shown while a remote picture loads. Match by
    // id, not by field name, when editing the layout.
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.id_loading_img, "field 'loadingIv'", ImageView.class);
    target.showLoadingIv = Utils.findRequiredViewAsType(source, R.id.show_loading_img, "field 'showLoadingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind throws because this.target is nulled on the first call.
    LiveMessageAdapter.PicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen bound fields so the holder keeps no reference to the row.
    target.avatarIv = null;
    target.nicknameTv = null;
    target.iconAnchorIv = null;
    target.iconAdminIv = null;
    target.levelWeathLlContainer = null;
    target.levelWeathRlContainer = null;
    target.levelWeathTv = null;
    target.levelWeathIconIv = null;
    target.levelFansLlContainer = null;
    target.levelFansRlContainer = null;
    target.levelFansTv = null;
    target.levelFansIconTv = null;
    target.picIv = null;
    target.sendStatusTv = null;
    target.loadingIv = null;
    target.showLoadingIv = null;
  }
}
