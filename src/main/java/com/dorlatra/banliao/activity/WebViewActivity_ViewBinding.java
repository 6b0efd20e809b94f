/*
 * Connects WebViewActivity's two bound fields, the WebView and the contact button, to views under
 * a root view. Each lookup fails with an exception naming the field if the id is missing or has
 * the wrong type. No click listeners are attached here; the activity sets its own. unbind clears
 * both fields and throws if it is called a second time.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.lxkfBtn = Utils.findRequiredViewAsType(source, R.id.lxkf_btn, "field 'lxkfBtn'", CustomButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is cleared on the first call, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.lxkfBtn = null;
    }
}
