package com.dorlatra.banliao.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;

import java.net.URISyntaxException;

/**
 * 支付宝H5支付页面
 */
public class AliH5PayActivity extends BaseActivity {

    /**
     * Assigned by AliH5PayActivity_ViewBinding from the view with id webview.
     */
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initListeners() {
        // Both extras come from the launching Intent: title goes to the title bar, and url is the
        // page loaded at the end of this method.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        if (url != null && url.isEmpty()) {
            url = "";
        }
        setTitleBarText(title);
        setLeftIcon(R.mipmap.nav_btn_back);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the payment page to run and for the JSInterface bridge added
        // below to be callable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        //设置不使用缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE together with the disabled app cache makes every load go to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("alipays://platformapi")) {
                    if (isAlipayInstalled(AliH5PayActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        AliH5PayActivity.this.finish();
                    }
                } else {
                    openUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消证书有误的加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Page script can call JSInterface.paySucess to close this activity. The object is added
        // before loadUrl because injected objects only appear after the next page load.
        PayJsBridge jsBridge = new PayJsBridge();
        webView.addJavascriptInterface(jsBridge, "JSInterface");
        webView.loadUrl(url);
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 处理页面跳转的链接：http/https 交给 handleUri，其他协议用Intent打开
     */
    public void openUrl(String url) {
        // Every exception is caught and printed, so a failing link leaves the page unchanged. This
        // covers a URISyntaxException or ActivityNotFoundException from openIntentUri, and the
        // null scheme of a link that has none.
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri parsedUri = Uri.parse(url);
                String scheme = parsedUri.getScheme();
                if (scheme.equals("http") || scheme.equals("https")) {
                    handleUri(url, parsedUri);
                } else {
                    // 非http协议，如 alipays:// 或 alipay://
                    openIntentUri(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 用ACTION_VIEW打开链接并关闭当前页面
     */
    private void openInBrowser(String url) {
        // Hands the link to whatever activity handles ACTION_VIEW for it, then finishes this
        // activity.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        this.finish();
    }


    /**
     * 处理http协议的网页，一般会在这里判断是否安装了支付宝
     */
    private void handleUri(String url, Uri parsedUri) {
        Bundle bundle = parseQueryParams(parsedUri);
        if (bundle != null) {
            // 查询参数中的scheme以alipay开头时调起支付宝
            if (bundle.containsKey("scheme")) {
                String scheme = bundle.getString("scheme");
                if (scheme != null) {
                    try {
                        if (scheme.startsWith("alipay")) {// alipays://或alipay://.....
                            if (isAlipayInstalled(this)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                                startActivity(intent);
                                this.finish();
                            } else {// 未安装
                                // Without Alipay, the whole http link is parsed as an intent URI
                                // and started, and the return below skips loading it in the
                                // WebView.
                                openIntentUri(url);
                            }
                            return;
                        }
                    } catch (Exception e) {
                        // If starting either intent fails, the exception is printed and the link
                        // is loaded in the WebView below.
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // 匹配到alipayobjects就用Intent打开
            if (url.contains("alipayobjects")) {
                try {
                    openIntentUri(url);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached for every http/https link not handed to Alipay, including links whose scheme
        // parameter does not start with alipay.
        webView.loadUrl(url);
    }

    /**
     * 把链接解析为Intent并打开
     */
    private void openIntentUri(String url) throws URISyntaxException {
        // URI_INTENT_SCHEME turns intent: links into the intent they describe, and other links
        // into an ACTION_VIEW intent on that data. Adding BROWSABLE and clearing component and
        // selector limits it to activities that accept browsable links. ActivityNotFoundException
        // from startActivity is not declared and reaches the caller.
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setComponent(null);
        intent.setSelector(null);
        startActivity(intent);
    }


    /**
     * 把链接的查询参数解析为Bundle，没有参数时返回null
     */
    public Bundle parseQueryParams(Uri parsedUri) {
        // The Bundle is created lazily on the first key, so a link without a query gives null
        // rather than an empty Bundle. A repeated key keeps its first value, since
        // getQueryParameter returns the first occurrence.
        Bundle bundle = null;
        for (String key : parsedUri.getQueryParameterNames()) {
            String value = parsedUri.getQueryParameter(key);
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(key, value);
        }
        return bundle;
    }

    /**
     * 通过是否有alipays协议的跳转容器来判断是否安装了支付宝
     */
    public static boolean isAlipayInstalled(Context context) {
        // resolveActivity returns null when no installed activity handles this alipays URI, which
        // is read as Alipay not being installed.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and leaves the activity only when there is
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class PayJsBridge {
        /**
         * Runs on a WebView background thread, not the UI thread. The data argument is ignored,
         * and the call only finishes the activity.
         */
        @JavascriptInterface
        public void paySucess(String data) {
            //支付成功关闭页面
            AliH5PayActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the field already being null, which the binding's unbind also sets.
        // Clearing it after destroy stops later use of the destroyed view.
        if (webView != null) {
            webView.loadUrl("");
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
