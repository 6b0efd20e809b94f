/*
 * Connects a GiftRankFragment to its inflated layout. The constructor looks up each required view
 * by id and assigns it to the matching fragment field, so the fragment can use them right after
 * binding; unbind drops its target reference and sets each of those fields back to null. Because
 * the target is cleared first, a second unbind call finds it null and throws
 * IllegalStateException. GiftRankFragment's late HTTP callback relies on the nulled list field to
 * tell that its view is gone.
 */
package com.dorlatra.banliao.voicelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class GiftRankFragment_ViewBinding implements Unbinder {
  private GiftRankFragment target;

  @UiThread
  public GiftRankFragment_ViewBinding(GiftRankFragment target, View source) {
    this.target = target;

    // Each lookup carries the field name in its description, so a layout lacking the id fails with
    // an error naming that field.
    target.giftListview = Utils.findRequiredViewAsType(source, R.id.gift_listview, "field 'giftListview'", ListView.class);
    target.gongxiangLevelNum = Utils.findRequiredViewAsType(source, R.id.gongxiang_level_num, "field 'gongxiangLevelNum'", TextView.class);
    target.gongxiangIv = Utils.findRequiredViewAsType(source, R.id.gongxiang_iv, "field 'gongxiangIv'", ImageView.class);
    target.gongxiangLevelNumRlContainer = Utils.findRequiredViewAsType(source, R.id.gongxiang_level_num_rl_container, "field 'gongxiangLevelNumRlContainer'", RelativeLayout.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.avatarRlContainer = Utils.findRequiredViewAsType(source, R.id.avatar_rl_container, "field 'avatarRlContainer'", RelativeLayout.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.gongxianzhiNumTv = Utils.findRequiredViewAsType(source, R.id.gongxianzhi_num_tv, "field 'gongxianzhiNumTv'", TextView.class);
    target.sendGiftIv = Utils.findRequiredViewAsType(source, R.id.send_gift_iv, "field 'sendGiftIv'", ImageView.class);
    target.emptyLlContainer = Utils.findRequiredViewAsType(source, R.id.empty_ll_container, "field 'emptyLlContainer'", LinearLayout.class);
    target.zanzhuRlContainer = Utils.findRequiredViewAsType(source, R.id.zanzhu_rl_container, "field 'zanzhuRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftListview = null;
    target.gongxiangLevelNum = null;
    target.gongxiangIv = null;
    target.gongxiangLevelNumRlContainer = null;
    target.avatarIv = null;
    target.avatarRlContainer = null;
    target.nicknameTv = null;
    target.gongxianzhiNumTv = null;
    target.sendGiftIv = null;
    target.emptyLlContainer = null;
    target.zanzhuRlContainer = null;
  }
}
