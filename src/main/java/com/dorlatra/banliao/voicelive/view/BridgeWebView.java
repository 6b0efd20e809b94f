/*
 * A WebView that turns on JavaScript and DOM storage in its constructor and stores a
 * JsonEventPoster passed to setDefaultHandler.
 */
package com.dorlatra.banliao.voicelive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dorlatra.banliao.voicelive.json.JsonEventPoster;

/**
 * H5 游戏页用的 WebView：开启 JavaScript，页面发来的桥消息交给默认处理者
 */
public class BridgeWebView extends WebView {

    private JsonEventPoster defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    /**
     * The annotation silences the lint warning about enabling JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // DOM storage lets loaded pages use localStorage and sessionStorage.
        getSettings().setDomStorageEnabled(true);
    }

    public void setDefaultHandler(JsonEventPoster handler) {
        defaultHandler = handler;
    }
}
