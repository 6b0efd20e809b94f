/*
 * Binds all nine of TipsUpAvatarDialog's view fields to its layout and sends clicks on the close
 * icon and the upload button to onViewClicked. Only those two views get listeners, and they are
 * kept in closeView and upAvatarView so unbind can detach them after it nulls every bound field.
 * Any id missing from the layout makes the constructor throw, with the field name in the message.
 */
package com.dorlatra.banliao.dialog;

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

public class TipsUpAvatarDialog_ViewBinding implements Unbinder {
  private TipsUpAvatarDialog target;

  private View closeView;
  private View upAvatarView;

  @UiThread
  public TipsUpAvatarDialog_ViewBinding(TipsUpAvatarDialog target) {
    // Uses the dialog window's decor view as the root for lookups, so call it only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsUpAvatarDialog_ViewBinding(final TipsUpAvatarDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap closes the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a listener use findRequiredViewAsType, which finds and casts the view in one
    // step.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.nullTitleIv = Utils.findRequiredViewAsType(source, R.id.null_title_iv, "field 'nullTitleIv'", RoundedImageView.class);
    target.nullTitleTv = Utils.findRequiredViewAsType(source, R.id.null_title_tv, "field 'nullTitleTv'", CustomButton.class);
    target.nullTitleLayout = Utils.findRequiredViewAsType(source, R.id.null_title_layout, "field 'nullTitleLayout'", RelativeLayout.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_avatar_btn, "field 'upAvatarBtn' and method 'onViewClicked'");
    target.upAvatarBtn = Utils.castView(view, R.id.up_avatar_btn, "field 'upAvatarBtn'", CustomButton.class);
    upAvatarView = view;
    // Guards the upload button the same way, so a fast double tap does not call onUpAvatar twice.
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
    TipsUpAvatarDialog target = this.target;
    // A repeat unbind is refused because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.textView1 = null;
    target.textView2 = null;
    target.nullTitleIv = null;
    target.nullTitleTv = null;
    target.nullTitleLayout = null;
    target.titleIv = null;
    target.titleTv = null;
    target.upAvatarBtn = null;

    closeView.setOnClickListener(null);
    closeView = null;
    upAvatarView.setOnClickListener(null);
    upAvatarView = null;
  }
}
