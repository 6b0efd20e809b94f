/*
 * Binds the views of VideoInviteCallActivity and clears them again. The constructor looks up each
 * required view under the source root and assigns it to the matching field on the target. It
 * routes clicks on the refuse and receive buttons to target.onViewClicked and keeps those two
 * views so that unbind can detach their listeners. unbind nulls every bound field and works only
 * once; a second call throws.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.NavSelectorButton;
import com.dorlatra.banliao.voicelive.view.WaveView;

public class VideoInviteCallActivity_ViewBinding implements Unbinder {
  private VideoInviteCallActivity target;

  private View refuseView;
  private View receiveView;

  @UiThread
  public VideoInviteCallActivity_ViewBinding(VideoInviteCallActivity target) {
    // The window decor view is used as the search root, so the activity's content view must
    // already be set. Otherwise each required lookup fails and Utils raises an error carrying the
    // quoted description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInviteCallActivity_ViewBinding(final VideoInviteCallActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvInviting = Utils.findRequiredViewAsType(source, R.id.tv_inviting, "field 'tvInviting'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", CustomButton.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.relaTitle = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'relaTitle'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", CustomButton.class);
    View view;
    // The view is fetched untyped first so that the same reference can be cast into the field and
    // kept in refuseView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", NavSelectorButton.class);
    refuseView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive, "field 'receive' and method 'onViewClicked'");
    target.receive = Utils.castView(view, R.id.receive, "field 'receive'", NavSelectorButton.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInviteCallActivity target = this.target;
    // Clearing this.target before nulling the fields makes unbind single-use: a repeated call
    // finds null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivBg = null;
    target.tvNickname = null;
    target.tvInviting = null;
    target.priceTv = null;
    target.waveView = null;
    target.rivAvatar = null;
    target.relaTitle = null;
    target.tvTip = null;
    target.refuse = null;
    target.receive = null;
    target.rlContent = null;

    // Removing the listener matters because the anonymous listener holds target, and it would
    // otherwise keep the activity reachable through the view.
    refuseView.setOnClickListener(null);
    refuseView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
