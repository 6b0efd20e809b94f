/*
 * Binds BigPicActivity's fields to its layout views and routes clicks on the save label to
 * onViewClicked, following Butter Knife's Unbinder contract. The save view is kept in its own
 * field so unbind can remove the click listener afterwards, and unbind may be called only once.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.view.photoview.PhotoView;

public class BigPicActivity_ViewBinding implements Unbinder {
  private BigPicActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's own field has been cleared.
   */
  private View viewSavePicTv;

  @UiThread
  public BigPicActivity_ViewBinding(BigPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPicActivity_ViewBinding(final BigPicActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    target.linearBg = Utils.findRequiredViewAsType(source, R.id.linear_bg, "field 'linearBg'", RelativeLayout.class);
    target.smallImageIv = Utils.findRequiredViewAsType(source, R.id.small_image_iv, "field 'smallImageIv'", ImageView.class);
    target.progressLoadingIv = Utils.findRequiredViewAsType(source, R.id.progress_loading_iv, "field 'progressLoadingIv'", ImageView.class);
    // Looked up as a plain View first so one reference can take both the typed field and the
    // listener; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.save_pic_tv, "field 'savePicTv' and method 'onViewClicked'");
    target.savePicTv = Utils.castView(view, R.id.save_pic_tv, "field 'savePicTv'", TextView.class);
    viewSavePicTv = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so a quick
    // double tap starts one save rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPicActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.linearBg = null;
    target.smallImageIv = null;
    target.progressLoadingIv = null;
    target.savePicTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewSavePicTv.setOnClickListener(null);
    viewSavePicTv = null;
  }
}
