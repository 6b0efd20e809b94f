/*
 * Loads a payment page in a WebView and hands payment-app links to other apps. initData reads a
 * title, a url and a referer from the intent, configures the WebView and loads the url with the
 * referer as a Referer header. On Android 4.4.3 and 4.4.4 it instead loads a script page whose
 * base URL is the referer and which redirects to the url. Later navigations pass through
 * shouldOverrideUrlLoading into loadUrl. There, http and https go to loadWithScheme, which may
 * pull a WeChat or Alipay link out of a scheme query parameter; any other scheme is opened with
 * ACTION_VIEW, and the activity finishes.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class PayWebViewActivity extends BaseActivity {
    /**
     * Intent extra keys; initData reads all three once.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_REFERER_URL = "refererUrl";
    @BindView(R.id.webview)
    WebView webView;

    private boolean refererAdded = false;
    private String refererUrl;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String url = intent.getStringExtra(EXTRA_URL);
        refererUrl = intent.getStringExtra(EXTRA_REFERER_URL);

        if (url != null && url.isEmpty()) {
            url = "";
        }
        setTitleBarText(title);
        setLeftIcon(R.mipmap.nav_btn_back);

        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage and script-opened windows are enabled for the payment page;
        // caching is turned off in two ways, so each load fetches fresh content.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        // On releases 4.4.3 and 4.4.4 the url is reached through a script redirect from a page
        // based on the referer, instead of through an extra header. toJsString quotes the url so
        // it stays inside the script's string literal.
        if ("4.4.3".equals(android.os.Build.VERSION.RELEASE) || "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
            webView.loadDataWithBaseURL(refererUrl, "<script>window.location.href=" + toJsString(url) + ";</script>", "text/html", "utf-8", null);
        } else {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", refererUrl);
            webView.loadUrl(url, extraHeaders);
        }

        // Once set, this client decides on every navigation the page itself starts.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<>();
                if (url.contains("wx.tenpay.com")) {
                    extraHeaders.put("Referer", refererUrl);
                }else if(!refererAdded){
                    extraHeaders.put("Referer", refererUrl);
                    refererAdded = true;
                }else{
                    extraHeaders.put("Referer", refererUrl);
                }

                if(url.startsWith("weixin://wap/pay?")||!("4.4.3".equals(android.os.Build.VERSION.RELEASE) || "4.4.4".equals(android.os.Build.VERSION.RELEASE))){
                    loadUrl(url, extraHeaders);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

        });
    }

    public void loadUrl(String url, Map<String, String> extraHeaders) {
        try {
            // 非 http/https 协议交给外部应用处理
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            // This holds the scheme, not the host. A url with no scheme makes getScheme return
            // null, and the resulting exception is caught below and only printed.
            String uriHost = uri.getScheme();
            if (uriHost.equals("http") || uriHost.equals("https")) {
                loadWithScheme(url, uri, extraHeaders);
            } else {
                openExternalApp(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadWithScheme(String url, Uri uri, Map<String, String> extraHeaders) {
        // Null when the url has no query parameters, which skips the scheme checks.
        Bundle params = parseQueryParams(uri);
        // When the query carries a scheme parameter holding a WeChat or Alipay link, that link is
        // opened and the page is not loaded here.
        if (params != null && params.containsKey("scheme")) {
            String substring = params.getString("scheme");
            if (substring != null) {
                if (substring.startsWith("weixin://wap/pay?")) {
                    openExternalApp(substring);
                    return;
                } else if (substring.startsWith("alipays:") || substring.startsWith("alipay")) {
                    try {
                        // The scheme value, not the whole URL, is parsed as an intent URI.
                        openIntentUrl(substring);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
        // Uses the same release split as initData, so redirects on those two releases also start
        // from the referer-based page.
        if("4.4.3".equals(android.os.Build.VERSION.RELEASE) || "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
            webView.loadDataWithBaseURL(refererUrl, "<script>window.location.href=" + toJsString(url) + ";</script>", "text/html", "utf-8", null);
        }else{
            webView.loadUrl(url, extraHeaders);
        }
    }

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        sb.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\' || c == '\'') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04X", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    private void openExternalApp(String url) {
        // 通过协议唤起第三方应用
        Uri parse = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, parse));
        // Finishing closes this page after the hand-off. If no app handles the scheme,
        // startActivity throws before finish; calls reached from loadUrl catch and print that
        // exception.
        finish();
    }

    private void openIntentUrl(String url) throws URISyntaxException {
        // Parses an intent: style URI. It adds the BROWSABLE category and clears any component
        // named in the link, so only activities that accept browsable links are matched. Unlike
        // openExternalApp, it leaves this activity open.
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setComponent(null);
        startActivity(intent);
    }

    public Bundle parseQueryParams(Uri uri) {
        Bundle params = null;
        // A Bundle is created only once a first parameter exists, so a url without a query yields
        // null. A repeated name keeps its first value, because getQueryParameter returns the first
        // occurrence.
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (params == null) {
                params = new Bundle();
            }
            params.putString(name, value);
        }
        return params;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and only leaves the activity when there is
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It deletes the WebView database files, clears history and
        // form data, destroys the view and nulls the field so the cleanup cannot run twice.
        if (webView != null) {
            //清除缓存
            deleteDatabase("WebView.db");
            deleteDatabase("WebViewCache.db");
            webView.clearHistory();
            webView.clearFormData();
            getCacheDir().delete();
            webView.loadUrl("");
            webView.removeAllViews();
            webView.destroy();

            webView = null;
        }

    }

    @Override
    protected void initAfterContent() {

    }
}
