/*
 * Serves as the screen reached after an Alipay mini program payment. On start it builds a table of
 * payment status codes and reloads the user's info from the server. When the response has code 0
 * and at least one user, the first user is saved to preferences under userinfo and event 5 is
 * posted through EventBusHelper. The activity then finishes; in every other case it stays open.
 */
package com.dorlatra.banliao.activity;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支付宝小程序支付的回调页面
 */
public class AlipayMiniProgramCallbackActivity extends BaseActivity {

    /**
     * Maps status codes to messages; initStatusMessages fills it before any lookup in
     * getStatusMessage.
     */
    HashMap<String, String> messages = new HashMap<>();

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_mini_program_callback;
    }

    @Override
    protected void initListeners() {
        initStatusMessages();
        refreshData();
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化状态码
     */
    private void initStatusMessages() {
        messages.put("0000", "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。");
        messages.put("1000", "用户取消支付");
        messages.put("1001", "参数错误");
        messages.put("1002", "网络连接错误");
        messages.put("1003", "支付客户端未安装");
        messages.put("2001", "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
        messages.put("2002", "订单号重复");
        messages.put("2003", "订单支付失败");
        messages.put("9999", "其他支付错误");
    }

    /**
     * 获取状态信息
     *
     * @param code 状态码
     */
    private String getStatusMessage(String code) {
        // Trimming lets a code like " 1000 " match. An empty or null code is kept as is, finds no
        // entry and gets the fallback text.
        code = !TextUtils.isEmpty(code) ? code.trim() : code;
        String statusMessage = messages.get(code);
        // Any code not in the table, such as "3000", returns the fallback text saying the status
        // does not exist.
        return TextUtils.isEmpty(statusMessage) ? "状态不存在" : statusMessage;
    }

    private void refreshData() {
        loadUserInfo();
    }

    /**
     * 重新获取用户信息，保存后通知刷新并关闭页面
     */
    private void loadUserInfo() {
        HttpUtil.get(MyApplication.getInstance(), ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // Each check guards one level of the response. A null body, a nonzero code or an
                // empty list leaves the activity open with nothing saved.
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserInfo> result = response.body().data;
                    if (result != null && result.size() > 0) {
                        UserInfo info = result.get(0);
                        PreferenceUtils.saveObject(MyApplication.getInstance(), info, "userinfo", "userinfo");
                        EventBusHelper.postEvent(5, null);

                        AlipayMiniProgramCallbackActivity.this.finish();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // Errors only run the default JsonCallback handling and do not finish the
                // activity.
                super.onError(response);
            }
        });
    }
}
