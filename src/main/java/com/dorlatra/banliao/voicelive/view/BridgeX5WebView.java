/*
 * Adds nothing to BridgeWebView: both constructors only forward, so it behaves exactly like its
 * parent.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 低版本系统上给 H5 游戏用的 WebView。X5 内核不可得，这里就是系统 WebView 的桥接版。
 */
public class BridgeX5WebView extends BridgeWebView {

    public BridgeX5WebView(Context context) {
        super(context);
    }

    public BridgeX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
