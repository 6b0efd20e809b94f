/*
 * Connects ShareActivity's @BindView fields to views in its layout. The constructor looks up each
 * id under a root view and casts it to the field's type. Utils.findRequiredViewAsType fails when
 * an id is missing or the view has the wrong type, naming the field in its message. unbind clears
 * every field and can run only once.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so it only finds the views once the activity's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.lxkfBtn = Utils.findRequiredViewAsType(source, R.id.lxkf_btn, "field 'lxkfBtn'", CustomButton.class);
    target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", SlidingTabLayout.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titlebarRightLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_right_layout, "field 'titlebarRightLayout'", RelativeLayout.class);
    target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from keeping its layout reachable after
    // unbinding.
    target.webView = null;
    target.lxkfBtn = null;
    target.titleBarTv = null;
    target.titleTab = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titlebarRightLayout = null;
    target.commonLayout = null;
  }
}
