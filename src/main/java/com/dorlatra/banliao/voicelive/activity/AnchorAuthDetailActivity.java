/*
 * Verification screen with two entries and an agreement link. A tap on the user entry opens ID
 * upload, and a tap on the agency entry shows a dialog with the service QQ number and a copy
 * button; both need a non-blank stored mobile number. The QQ number comes from a config object
 * read from preferences, or fetched from the server and cached when absent. An ExitEvent posted on
 * the event bus closes the screen.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.NewUpLoadIdNumActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.event.ExitEvent;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户认证
 */

public class AnchorAuthDetailActivity extends BaseActivity {

  @BindView(R.id.user_auchor_ll_container)
  LinearLayout userAuchorLlContainer;
  @BindView(R.id.club_auth_ll_container)
  LinearLayout clubAuthLlContainer;
  @BindView(R.id.auth_protocal_tv)
  TextView authProtocalTv;
  /**
   * Global config, taken from the preference cache or from the first element of the server reply;
   * it stays null until one of them supplies it, which disables the agency entry.
   */
  private ConfigBean config;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy. An ExitEvent closes this screen on the
    // main thread.
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventExit(ExitEvent event) {
    finish();
  }

  @Override
  public View createContentView() {
    return View.inflate(this, R.layout.voicelive_activity_anchor_auth_detail, null);
  }

  @Override
  public String getTitleText() {
    return "用户认证";
  }

  @Override
  public void initData() {
    // Both containers route to this activity's onClick override below.
    userAuchorLlContainer.setOnClickListener(this);
    clubAuthLlContainer.setOnClickListener(this);
  }

  @Override
  public void initListeners() {
    SpannableStringBuilder authSpan;
    authSpan = new SpannableStringBuilder("提交认证即代表同意" + "《悦声认证协议》");
    ClickableSpan authSclickSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        startActivity(new Intent(AnchorAuthDetailActivity.this, ProtocolActivity.class).putExtra("protocalType", 2));
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Draws the link in the system link colour without the default underline.
        ds.setColor(getResources().getColor(R.color.system_link_color));
        ds.setUnderlineText(false);
      }
    };
    // The span runs from the end of the 9-character prefix to 9 plus the 8-character bracketed
    // title, i.e. 9 to 17, so only the title is clickable; EXCLUSIVE_EXCLUSIVE keeps text inserted
    // at either edge out of the span.
    authSpan.setSpan(authSclickSpan, "提交认证即代表同意".length(), "提交认证即代表同意".length() + "《悦声认证协议》".length(), Spanned
        .SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
    authProtocalTv.setMovementMethod(LinkMovementMethod.getInstance());
    authProtocalTv.setText(authSpan, TextView.BufferType.SPANNABLE);

    // 初始化配置信息
    config = (ConfigBean) PreferenceUtils.getObject(this, "configinfo", "configinfo");
    // The fetch is asynchronous, so config stays null until it completes and agency taps are
    // ignored in the meantime.
    if (config == null) {
      loadConfig();
    }
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      // 用户认证
      case R.id.user_auchor_ll_container:
        // A blank stored mobile number makes the tap do nothing.
        if (!StringUtils.isBlank(UserPreferences.getInstance().getMobile())) {
          startActivity(new Intent(this, NewUpLoadIdNumActivity.class));
        }
        break;
      // 经纪公司认证
      case R.id.club_auth_ll_container:
        if (!StringUtils.isBlank(UserPreferences.getInstance().getMobile()) && config != null) {
          final SingleButtonDialog dialog2 = new SingleButtonDialog(this);
          // Message and button text are set after show, on the dialog already on screen.
          dialog2.show();
          dialog2.setMessage("经纪申请目前不支持自助创建请联系QQ" + config.getServiceQQ());
          dialog2.setConfirmText("复制号码");
          dialog2.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
              // valueOf turns the QQ value into text for the clipboard, whatever its declared
              // type.
              UiUtils.copyToClipboard(AnchorAuthDetailActivity.this, String.valueOf(config.getServiceQQ()));
              ToastUtils.showToast(AnchorAuthDetailActivity.this, "已复制");
            }
          });
        }
        break;
    }
  }

  /**
   * 从服务端获取全局配置并缓存
   */
  private void loadConfig() {
    // Only a reply with code 0 and a non-empty list changes config; the first element is kept and
    // saved with the application context under the same keys the screen reads from.
    HttpUtil.get(this, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {

      @Override
      public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
        if (response.body() != null && response.body().getCode() == 0) {
          ArrayList<ConfigBean> dataBeans = response.body().getData();
          if (dataBeans != null && dataBeans.size() > 0) {
            config = dataBeans.get(0);
            if (config != null) {
              PreferenceUtils.saveObject(MyApplication.getInstance(), config, "configinfo", "configinfo");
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
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters so no ExitEvent reaches a destroyed screen.
    EventBus.getDefault().unregister(this);
  }
}
