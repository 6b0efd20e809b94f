/*
 * Binds StartH5GameActivity's loading container, both web views and the loading image to its
 * fields, and nulls them in unbind. It supports one bind/unbind cycle.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.view.BridgeWebView;
import com.dorlatra.banliao.voicelive.view.BridgeX5WebView;

public class StartH5GameActivity_ViewBinding implements Unbinder {
  private StartH5GameActivity target;

  @UiThread
  public StartH5GameActivity_ViewBinding(StartH5GameActivity target) {
    // Lookups start from the decor view, so they depend on setContentView having run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartH5GameActivity_ViewBinding(StartH5GameActivity target, View source) {
    this.target = target;

    target.progressBarLlContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_ll_container, "field 'progressBarLlContainer'", LinearLayout.class);
    // Both web views are looked up, so the layout must contain both ids even though the activity
    // shows only one.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BridgeWebView.class);
    target.x5Webview = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'x5Webview'", BridgeX5WebView.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartH5GameActivity target = this.target;
    // Clearing twice is rejected here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarLlContainer = null;
    target.mWebView = null;
    target.x5Webview = null;
    target.loadingIv = null;
  }
}
