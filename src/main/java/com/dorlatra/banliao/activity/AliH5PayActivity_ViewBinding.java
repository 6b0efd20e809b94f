/*
 * ButterKnife binder that finds the WebView with id webview in the decor view or a given root,
 * assigns it to AliH5PayActivity.webView, and clears that field on unbind.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AliH5PayActivity_ViewBinding implements Unbinder {
  private AliH5PayActivity target;

  @UiThread
  public AliH5PayActivity_ViewBinding(AliH5PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliH5PayActivity_ViewBinding(AliH5PayActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliH5PayActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
