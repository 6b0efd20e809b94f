/*
 * Wires the thirteen views of a stack card's ViewHolder by looking each up by id in the card's
 * root view. unbind sets all of them back to null. The vipTv field holds a LinearLayout and
 * recyclerView holds a RecyclerView; both are typed checks, like the rest. unbind may run only
 * once after the constructor, because it nulls its own target.
 */
package com.dorlatra.banliao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;

public class StackCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StackCardsAdapter.ViewHolder target;

  @UiThread
  public StackCardsAdapter$ViewHolder_ViewBinding(StackCardsAdapter.ViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder and clear its fields.
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another class, so a layout
    // change surfaces on the first bind.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", RoundedImageView.class);
    target.playVoiceBtn = Utils.findRequiredViewAsType(source, R.id.play_voice_btn, "field 'playVoiceBtn'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.authIv = Utils.findRequiredViewAsType(source, R.id.auth_iv, "field 'authIv'", ImageView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", LinearLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", ImageView.class);
    // The album strip; the holder's constructor gives it a layout manager after this lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tinder_icon = Utils.findRequiredViewAsType(source, R.id.tinder_icon, "field 'tinder_icon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StackCardsAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the card's views.
    target.bgIv = null;
    target.playVoiceBtn = null;
    target.topLayout = null;
    target.nameTv = null;
    target.authIv = null;
    target.sexIv = null;
    target.ageTv = null;
    target.sexLayout = null;
    target.cityTv = null;
    target.vipTv = null;
    target.nextBtn = null;
    target.recyclerView = null;
    target.tinder_icon = null;
  }
}
