/*
 * Binds BaseClipImageActivity's title bar views and crop layout from the activity's decor view.
 * Clicks on the title bar's right layout are routed to onViewClicked. That layout is the only one
 * given a listener, and it is held in a field so unbind can detach it. unbind also clears the four
 * bound fields and fails if called a second time.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.clipimage.ClipImageLayout;

public class BaseClipImageActivity_ViewBinding implements Unbinder {
  private BaseClipImageActivity target;

  /**
   * Kept only so unbind can detach the confirm listener.
   */
  private View titlebarRightLayoutView;

  @UiThread
  public BaseClipImageActivity_ViewBinding(BaseClipImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseClipImageActivity_ViewBinding(final BaseClipImageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // The whole right layout is the click target, not just the confirm text; the debounced
    // listener keeps a fast double tap from saving twice.
    view = Utils.findRequiredView(source, R.id.titlebar_right_layout, "field 'titlebarRightLayout' and method 'onViewClicked'");
    target.titlebarRightLayout = Utils.castView(view, R.id.titlebar_right_layout, "field 'titlebarRightLayout'", RelativeLayout.class);
    titlebarRightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Throws IllegalStateException if the layout lacks this ID or the view is not a
    // ClipImageLayout.
    target.idClipImageLayout = Utils.findRequiredViewAsType(source, R.id.id_clipImageLayout, "field 'idClipImageLayout'", ClipImageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseClipImageActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTv = null;
    target.rightTv = null;
    target.titlebarRightLayout = null;
    target.idClipImageLayout = null;

    // The anonymous listener holds the activity, so removing it drops that reference.
    titlebarRightLayoutView.setOnClickListener(null);
    titlebarRightLayoutView = null;
  }
}
