/*
 * Shows a web page from the launching Intent in a WebView, with a title-bar share icon that opens
 * a share dialog for the invite link. The page can open the same dialog through a JavaScript
 * bridge. initData does all setup. When the title is the cancellation agreement text, a contact
 * button appears, backed by a ConfigBean read from preferences or fetched by fetchConfig. That
 * bean is filled asynchronously and read later by onServiceClick. onDestroy tears down the WebView
 * and releases the share SDK.
 */
package com.dorlatra.banliao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.Constants;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.ShareDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

/**
 * 分享页面
 */
public class ShareActivity extends BaseActivity {
  /**
   * Intent extra keys for the page title, the page URL and the link to share; initData reads the
   * first two by the same literal strings.
   */
  public static final String TITLE_KEY = "title";
  public static final String URL_KEY = "url";
  public static final String SHARE_URL_KEY = "share_url";
  @BindView(R.id.webview)
  WebView webView;
  @BindView(R.id.lxkf_btn)
  CustomButton lxkfBtn;
  @BindView(R.id.title_bar_tv)
  TextView titleBarTv;
  @BindView(R.id.title_tab)
  SlidingTabLayout titleTab;
  @BindView(R.id.right_iv)
  ImageView rightIv;
  @BindView(R.id.right_tv)
  TextView rightTv;
  @BindView(R.id.titlebar_right_layout)
  RelativeLayout titlebarRightLayout;
  @BindView(R.id.common_layout)
  LinearLayout commonLayout;
  /**
   * Link passed to the share dialog; null when the launcher sent no share_url extra.
   */
  private String shareUrl;
  /**
   * Contact-service config, null until it is read from preferences or set by fetchConfig's success
   * callback.
   */
  private ConfigBean configBean;

  public ShareActivity() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_share;
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initListeners() {
  }

  @Override
  protected void initAfterContent() {
  }

  @Override
  protected void initData() {
    Intent intent = this.getIntent();
    String title = intent.getStringExtra("title");
    String url = intent.getStringExtra("url");
    shareUrl = intent.getStringExtra(SHARE_URL_KEY);
    // String.valueOf turns a missing extra into the text "null" for the log.
    Log.e("邀请连接==",String.valueOf(shareUrl));
    if (url != null && url.isEmpty()) {
      url = "";
    }

    // Blank title text with white back and share icons, drawn over a translucent bar.
    this.setTitleBarText("");
    this.setLeftIcon(R.mipmap.nav_btn_back_white);
    this.setRightIcon(R.mipmap.nav_btn_share_white);

    titleBarTv.setTextColor(ContextCompat.getColor(this,R.color.white));
    commonLayout.setBackgroundResource(R.color.translucent);
    // Wide viewport with overview mode fits the page to the screen width; pinch zoom works but the
    // on-screen zoom buttons stay hidden; JavaScript must be on for the JSInterface bridge below.
    WebSettings settings = this.webView.getSettings();
    settings.setUseWideViewPort(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    settings.setLoadWithOverviewMode(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setJavaScriptEnabled(true);
    settings.setBlockNetworkImage(false);
    settings.setDomStorageEnabled(true);
    settings.setNeedInitialFocus(true);
    settings.setLoadsImagesAutomatically(true);
    settings.setDefaultTextEncodingName("UTF-8");
    settings.setUseWideViewPort(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webView.loadUrl(url);
    // Returning true after loading the link in this same view keeps every navigation inside the
    // WebView; the null check covers calls after onDestroy has cleared the field.
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {//链接向浏览器拦截
        if (webView != null) {
          webView.loadUrl(url);
        }
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }
    });
    // Only the cancellation agreement page shows the contact button; a cached config is used
    // first, and the network is asked only when none is stored.
    if(title.equals("注销协议")){
      lxkfBtn.setVisibility(View.VISIBLE);
      configBean= (ConfigBean) PreferenceUtils.getObject(this, "configinfo","configinfo");
      if(configBean==null){
        fetchConfig();
      }
    }
    lxkfBtn.setOnClickListener(view->onServiceClick(view));
    // Exposed to page scripts as JSInterface, so the page can call JSInterface.shareInviteCode().
    ShareActivity.ShareJsInterface jsInterface = new ShareJsInterface(this);
    webView.addJavascriptInterface(jsInterface, "JSInterface");
  }

  /**
   * Shows a one-button dialog with the service number appended to the message; confirming copies
   * that number and shows a toast.
   */
  private void onServiceClick(View view) {//提示联系客服dialog
    // the config may still be loading or may have failed to load
    if (configBean == null) {
      return;
    }
    SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this);
    singleButtonDialog.show();
    singleButtonDialog.setMessage("请联系客服QQ进行注销"+configBean.getServiceQQ());
    singleButtonDialog.setConfirmText("复制号码");
    singleButtonDialog.setConfirmListener(new SingleButtonDialog.ConfirmListener(){

      @Override
      public void onConfirm() {
        // String.valueOf converts whatever getServiceQQ returns into the clipboard text.
        UiUtils.copyToClipboard(ShareActivity.this, String.valueOf(configBean.getServiceQQ()));
        ToastUtils.showToast(ShareActivity.this,"已复制");
      }
    });
  }

  /**
   * Opens the share dialog for shareUrl with fixed title and description texts, the app logo,
   * resource mode and the INVITE_SHARE_HIDE_QQ option.
   */
  @Override
  protected void onRightIconClick() {
    ShareDialog shareDialog = new ShareDialog(this);
    if(!shareDialog.isShowing()){
     shareDialog.show();
    }
    shareDialog.setResourceShareData(shareUrl,"芊伴","邀请你一起来", R.mipmap.logo,ShareDialog.MODE_RESOURCE, Constants.INVITE_SHARE_HIDE_QQ);
  }

  public class ShareJsInterface {
    Context context;

    ShareJsInterface(Context context) {
      this.context = context;
    }

    @JavascriptInterface
    public void shareInviteCode() {
      // Bridge calls arrive on a WebView background thread, so the dialog work is posted to the UI
      // thread.
      runOnUiThread(() -> onRightIconClick());
    }
  }

  /**
   * GETs the global config; on code 0 with a non-empty list, the first entry becomes configBean
   * and is saved under the same preference keys initData reads. Any other outcome leaves
   * configBean null, so the contact button does nothing.
   */
  private void fetchConfig(){
    HttpUtil.get(this, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {

      @Override
      public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
        if(response.body()!=null){
          if(response.body().getCode() == 0){
            ArrayList<ConfigBean> arrayList=response.body().getData();
            if(arrayList!=null&&arrayList.size()>0){
              configBean=arrayList.get(0);
              if(configBean!=null){
                PreferenceUtils.saveObject(MyApplication.getInstance(), configBean, "configinfo","configinfo");
              }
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
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes activity results on to the Umeng share SDK so it can finish shares that launched
    // other apps.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Loads an empty URL and removes child views before destroy, then nulls the field so later
    // WebViewClient callbacks skip their reload.
    if (webView != null) {
      webView.loadUrl("");
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
    UMShareAPI.get(this).release();
  }
}
