package com.dorlatra.banliao.voicelive.json;

/**
 * Default handler of the H5 game page's JS bridge (BridgeWebView / BridgeX5WebView.setDefaultHandler).
 * The page sends nothing the app reads, so it takes the messages without acting on them.
 */
public class JsonEventPoster {
}
