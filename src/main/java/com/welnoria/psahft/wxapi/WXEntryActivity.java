/*
 * Receives the results WeChat sends back after a payment or a mini-program launch, and either
 * closes the screen or refreshes the stored user profile. onCreate builds the WeChat API object
 * and passes it the launching intent, and onNewIntent passes it any later intent; both route
 * callbacks into onResp. onResp sorts each response by type and error code, closing after a short
 * delay on failures or asking the server for the user through fetchUserInfo otherwise. Response
 * types other than payment and mini-program go to the superclass handler.
 */
package com.welnoria.psahft.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.chinaums.pppay.a.e_2;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.ArrayList;

/**
 * Acts both as WeChat's event handler and as the social library's callback screen, so it can pass
 * along responses it does not handle itself.
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final String logTag = "WXPayEntryActivity";
    public static String wxAppId;
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Use the app's own WeChat id when the payment plugin provides none
        if (StringUtils.isBlank(e_2.a(this).c())) {
            wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID);
        } else {
            wxApi = WXAPIFactory.createWXAPI(this, e_2.a(this).c());
        }
        // Passing this activity as the handler is what makes WeChat call onReq or onResp for the
        // intent that opened the screen.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the intent being
        // handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }



    /**
     * The two typed branches are identical except that the mini-program branch first hands the
     * response to the payment plugin object.
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.d("----",
                "onPayFinish, errCode = " + resp.errCode);

        // Cleared before any branch, so it is reset whatever type or result arrives.
        MyApplication.getInstance().setInCall(false);

        // Five error codes lead to closing: user cancel, unsupported, auth denied, general error
        // and send failure. Every other code, including success, leads to fetchUserInfo. Only the
        // cancel case shows a toast.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(MyApplication.getInstance(), "支付取消", Toast.LENGTH_LONG).show();
                // A Handler made here uses this thread's looper, so finish runs on the same thread
                // after 500 ms, which leaves time for the toast to appear before the screen
                // closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else {
                fetchUserInfo();
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast assumes WeChat sends a WXLaunchMiniProgram.Resp whenever the type is the
            // mini-program command.
            WXLaunchMiniProgram.Resp r = (WXLaunchMiniProgram.Resp) resp;
            // extMsg returned by the mini program
            String extraData = r.extMsg;
            Log.d(logTag, "onResp   ---   " + extraData);
            Log.d(logTag, "onResp   ---   errStr：" + resp.errStr + " --- errCode： " + resp.errCode + " --- transaction： " + resp.transaction + " --- openId：" + resp.openId + " --- extMsg：" + extraData);
            // Runs before the error-code checks, so the plugin receives every mini-program
            // response, including failures.
            e_2.a(this).b().a(this, resp);

            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(MyApplication.getInstance(), "支付取消", Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WXEntryActivity.this.finish();
                    }
                }, 500);
            } else {
                fetchUserInfo();
            }
        } else {
            // Responses of any other type, such as login or share results, fall through to the
            // parent class.
            super.onResp(resp);
        }
    }

    /**
     * Reloads the current user after a payment flow that did not report one of the handled errors,
     * and closes the screen once that succeeds.
     */
    private void fetchUserInfo() {
        HttpUtil.get(MyApplication.getInstance(), ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // Server code 0 is taken as success; any other code, a null response or a null
                // body leaves the activity open.
                if (response != null && response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserInfo> userInfos = response.body().data;
                    // An empty or missing list also skips the save, the event and finish.
                    if (userInfos != null && userInfos.size() > 0) {
                        UserInfo userInfo = userInfos.get(0);
                        // Only the first user in the list is kept, stored under the "userinfo"
                        // name and key.
                        PreferenceUtils.saveObject(MyApplication.getInstance(), userInfo, "userinfo", "userinfo");
                        // Event code 5 notifies listeners that the stored user has changed, before
                        // the screen closes.
                        EventBusHelper.postEvent(5, null);
                        WXEntryActivity.this.finish();
                    }
                }
            }

            // Errors are left to JsonCallback's default handling; the activity does not finish
            // here.
            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
            }
        });
    }
}
