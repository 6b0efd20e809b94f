/*
 * Shows the web page given by the "url" extra under the title given by the "title" extra. Links
 * are kept inside the same WebView. When the title is the account-cancellation agreement, it
 * reveals a contact button. That button opens a dialog showing the service number from a config
 * taken from preferences or fetched from the server, and offers to copy it to the clipboard.
 * onDestroy empties and destroys the WebView and clears the field.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.lxkf_btn)
    CustomButton lxkfBtn;
    /**
     * Intent extra keys that callers use to pass the page title and address.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Null until it is found in preferences or loaded. While null, the contact button does
     * nothing.
     */
    private ConfigBean serviceConfig;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();

        String title = intent.getStringExtra(KEY_TITLE);
        String url = intent.getStringExtra(KEY_URL);
        if (url != null && url.isEmpty()) {
            url =  "";
        }
        setTitleBarText(title);
        setLeftIcon(R.mipmap.nav_btn_back);
        WebSettings settings = webView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width; zoom is allowed by
        // pinch with no on-screen controls.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);//设置适应Html5的一些方法
        settings.setNeedInitialFocus(true);
        //自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(url);
        // The client is set after loadUrl and handles navigations from then on.
        webView.setWebViewClient(new WebViewClient() {
             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 if (webView!=null) {
                     webView.loadUrl(url);
                 }
                 return true;
             }
             @Override
             public void onPageFinished(WebView view, String url) {
                 super.onPageFinished(view, url);
             }
         }
        );
        // Matches the exact title text "注销协议" (account cancellation agreement). Only this page
        // makes the contact button visible and fetches the config when it is not cached.
        if (title.equals("注销协议")){
            lxkfBtn.setVisibility(View.VISIBLE);
            serviceConfig = (ConfigBean) PreferenceUtils.getObject(this, "configinfo", "configinfo");
            if (serviceConfig==null){
                loadServiceConfig();
            }
        }
        // The listener is set on every page, but the dialog opens only once serviceConfig is
        // available.
        lxkfBtn.setOnClickListener(view -> showCopyQqDialog(view));

    }
    private void showCopyQqDialog(View view) {
        // the service config may still be loading or may have failed to load
        if (serviceConfig == null) {
            return;
        }
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this);
        singleButtonDialog.show();
        // Tells the user to contact customer service to cancel, followed by the configured service
        // number.
        singleButtonDialog.setMessage("请联系客服QQ进行注销"+serviceConfig.getServiceQQ());
        singleButtonDialog.setConfirmText("复制号码");
        singleButtonDialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // String.valueOf copies the number as text whatever type the getter returns.
                UiUtils.copyToClipboard(WebViewActivity.this, String.valueOf(serviceConfig.getServiceQQ()));
                ToastUtils.showToast(WebViewActivity.this, "已复制");
            }
        });

    }
    /**
     * Fetches the global config and keeps the first entry, saving it under "configinfo" for later
     * screens. Failures or empty lists leave serviceConfig null, and the button stays inactive.
     */
    private void loadServiceConfig() {
        HttpUtil.get(this, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> result = response.body().getData();
                    if (result != null && result.size() > 0) {
                        serviceConfig = result.get(0);
                        if (serviceConfig != null) {
                            PreferenceUtils.saveObject(MyApplication.getInstance(), serviceConfig, "configinfo", "configinfo");
                        }
                    }
                }
            }
            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        // Loads an empty address, removes child views, destroys the WebView and nulls the field so
        // later client callbacks skip it.
        super.onDestroy();
        if (webView!=null){
            webView.loadUrl("");
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
