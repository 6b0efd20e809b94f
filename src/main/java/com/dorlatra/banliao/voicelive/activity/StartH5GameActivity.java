/*
 * Full-screen page that runs an H5 game URL in a web view and keeps the player in it until told to
 * leave. onCreate reads the URL and display type, then fixes the orientation and appends the login
 * token to the URL. It starts a loading animation and picks one of two bridge web views by
 * platform level. Either view's client stops the animation and hides the loading container when a
 * page finishes. A QuitRoomEvent on the main thread finishes the activity. onDestroy undoes the
 * stack push and the EventBus registration made in onCreate.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.voicelive.json.JsonEventPoster;
import com.dorlatra.banliao.voicelive.event.QuitRoomEvent;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.dorlatra.banliao.voicelive.view.BridgeWebView;
import com.dorlatra.banliao.voicelive.view.BridgeX5WebView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartH5GameActivity extends Activity {
    @BindView(R.id.progress_bar_ll_container)
    LinearLayout progressBarLlContainer;
    @BindView(R.id.webview)
    BridgeWebView mWebView;
    @BindView(R.id.x5_webview)
    BridgeX5WebView x5Webview;
    @BindView(R.id.loading_iv)
    ImageView loadingIv;
    private int orientation;
    /**
     * Started in onCreate and stopped by whichever client reports the first finished page.
     */
    private AnimationDrawable loadingAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String h5Url = "";
        // Default display type 1 means portrait; any other value chooses landscape.
        int h5ShowType = 1;
        Intent intent = getIntent();
        if (intent != null) {
            h5Url = intent.getStringExtra("h5Url");
            h5ShowType = intent.getIntExtra("h5ShowType", 1);
        }
        if (h5ShowType == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.voicelive_activity_start_h5_game);
        ButterKnife.bind(this);
        // Paired with finishActivity in onDestroy.
        ActivityStack.getInstance().push(this);
        StatusBarUtils.setStatusBarTextDark(this, false);
        // Registration lets onEventQuitRoom receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        LogUtils.debugWithTag("----h5Url", h5Url);
        // The token is joined with "&", so the incoming URL is expected to carry a query string
        // already.
        h5Url += "&token=" + UserPreferences.getInstance().getLoginToken();
        loadingIv.setImageResource(R.drawable.voicelive_h5_loading_ani);
        // The cast requires the drawable resource to be an animation drawable, or it throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingIv.getDrawable();
        loadingAnimation.start();
        // On API 19 and later the platform-based BridgeWebView is shown and x5Webview is hidden.
        // Below that level the roles swap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            x5Webview.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //5.0之后需要加上这句，否则可能会出现https和http地址的图片不显示，视频不播放。
            }
            // JsonEventPoster handles bridge messages that have no registered handler.
            mWebView.setDefaultHandler(new JsonEventPoster());
            // This client closes the loading UI and also cancels loads that hit an SSL error.
            mWebView.setWebViewClient(new SafeSslWebViewClient());
            mWebView.loadUrl(h5Url);
        } else {
            x5Webview.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            x5Webview.loadUrl(h5Url);
            x5Webview.setDefaultHandler(new JsonEventPoster());
            x5Webview.setWebViewClient(new AnimatedWebViewClient());
            // 隐藏页面中显示“QQ浏览器”字样的控件
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ArrayList<View> outView = new ArrayList<View>();
                    // Runs on every layout pass of the window. It hides only the first view whose
                    // text matches, and does nothing when there is no match.
                    StartH5GameActivity.this.getWindow().getDecorView().findViewsWithText(outView, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                    int size = outView.size();
                    if (outView.size() > 0) {
                        View view3 = outView.get(0);
                        view3.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventQuitRoom(QuitRoomEvent quitRoomEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The exit animation is applied here, so every path that finishes this activity, including the
     * quit event, slides it out the same way.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.voicelive_anim_empty_enter, R.anim.voicelive_anim_bottom_out);
    }

    // 拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing. Other keys return false without calling super, so the
        // activity's default key handling is skipped for them too.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Client for x5Webview. It keeps every navigation inside the same view and ends the loading UI
     * when a page finishes.
     */
    public class AnimatedWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL ourselves stops the system from opening an
            // external app or browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including later navigations; stopping an already
            // stopped animation and hiding a hidden view have no further effect.
            loadingAnimation.stop();
            progressBarLlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Client for mWebView; it behaves like AnimatedWebViewClient and also handles SSL errors.
     */
    public class SafeSslWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingAnimation.stop();
            progressBarLlContainer.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling aborts the load on any certificate error, so such a page never shows.
            sslErrorHandler.cancel();
        }
    }
}
