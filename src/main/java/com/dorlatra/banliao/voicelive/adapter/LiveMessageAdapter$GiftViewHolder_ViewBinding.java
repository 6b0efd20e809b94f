/*
 * Connects the gift row's sixteen views to LiveMessageAdapter.GiftViewHolder and detaches them
 * again in unbind. ButterKnife.bind in the holder's constructor loads this class by the holder's
 * binary name plus "_ViewBinding", so its name and package must stay aligned with the holder. The
 * holder's giftTarget field has no binding annotation, so this constructor never sets it and
 * unbind never clears it.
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

public class LiveMessageAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private LiveMessageAdapter.GiftViewHolder target;

  /**
   * Runs on the UI thread. Each findRequiredViewAsType call throws, naming the quoted field, when
   * the id is missing from source or the view there has another class.
   */
  @UiThread
  public LiveMessageAdapter$GiftViewHolder_ViewBinding(LiveMessageAdapter.GiftViewHolder target,
      View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    // The adapter casts giftIconIv's layout params to LinearLayout.LayoutParams when resizing it,
    // so in the layout this view must sit directly inside a LinearLayout.
    target.giftIconIv = Utils.findRequiredViewAsType(source, R.id.gift_icon_iv, "field 'giftIconIv'", ImageView.class);
    target.iconAdminIv = Utils.findRequiredViewAsType(source, R.id.icon_admin_iv, "field 'iconAdminIv'", ImageView.class);
    // giftNumTv receives the "x" plus count text; giftIconIv receives the icon loaded through
    // Glide.
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
    target.messageLlContainer = Utils.findRequiredViewAsType(source, R.id.message_ll_container, "field 'messageLlContainer'", LinearLayout.class);
    target.iconAnchorIv = Utils.findRequiredViewAsType(source, R.id.icon_anchor_iv, "field 'iconAnchorIv'", ImageView.class);
    target.levelWeathLlContainer = Utils.findRequiredViewAsType(source, R.id.level_weath_ll_container, "field 'levelWeathLlContainer'", LinearLayout.class);
    target.levelWeathTv = Utils.findRequiredViewAsType(source, R.id.level_weath_tv, "field 'levelWeathTv'", TextView.class);
    target.levelWeathIconIv = Utils.findRequiredViewAsType(source, R.id.level_weath_icon_iv, "field 'levelWeathIconIv'", ImageView.class);
    target.levelWeathRlContainer = Utils.findRequiredViewAsType(source, R.id.level_weath_rl_container, "field 'levelWeathRlContainer'", RelativeLayout.class);
    target.levelFansLlContainer = Utils.findRequiredViewAsType(source, R.id.level_fans_ll_container, "field 'levelFansLlContainer'", LinearLayout.class);
    target.levelFansRlContainer = Utils.findRequiredViewAsType(source, R.id.level_fans_rl_container, "field 'levelFansRlContainer'", RelativeLayout.class);
    target.levelFansTv = Utils.findRequiredViewAsType(source, R.id.level_fans_tv, "field 'levelFansTv'", TextView.class);
    target.levelFansIconTv = Utils.findRequiredViewAsType(source, R.id.level_fans_icon_tv, "field 'levelFansIconTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMessageAdapter.GiftViewHolder target = this.target;
    // A second call throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen bound fields so the holder stops referencing the row's views.
    target.avatarIv = null;
    target.nicknameTv = null;
    target.messageTv = null;
    target.giftIconIv = null;
    target.iconAdminIv = null;
    target.giftNumTv = null;
    target.messageLlContainer = null;
    target.iconAnchorIv = null;
    target.levelWeathLlContainer = null;
    target.levelWeathTv = null;
    target.levelWeathIconIv = null;
    target.levelWeathRlContainer = null;
    target.levelFansLlContainer = null;
    target.levelFansRlContainer = null;
    target.levelFansTv = null;
    target.levelFansIconTv = null;
  }
}
