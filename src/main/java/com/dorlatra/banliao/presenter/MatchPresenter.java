/*
 * Presenter for the matching screen: it fetches candidate users by pattern or by type with paging,
 * sends a greeting to a chosen user, loads the global configuration and forwards selected event
 * codes to its view. Each request goes through HttpUtil with a JsonCallback, and results reach the
 * view only when the response body carries code 0 and usable data. A failed greeting is split by
 * server code into a daily-limit path, a recharge path and a plain message. The presenter reads
 * the context and view fields it inherits from BasePresenter, so those must be set before any
 * request method is called.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.NeedLoadAgoraSoEvent;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.MatchContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.RechargeDialogUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.utils.event.EventCode;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MatchPresenter extends BasePresenter<MatchContract.MatchingView> implements MatchContract.Presenter {
    @Inject
    public MatchPresenter() {
        // Runs as soon as the object is built; the matching factory creates the presenter with
        // this constructor and only then injects members, so startHelper runs before any
        // injection.
        startHelper();
    }

    @Override
    public void loadUsers(int pattern) {
        // The pattern is appended in decimal to the base URL, for example pattern 2 gives
        // findMatchUsersPatternUrl followed by "2". Only code 0 with a non-empty list reaches the
        // view; any other outcome leaves the view untouched, with no hideLoading call.
        HttpUtil.get(context, ApiUrls.findMatchUsersPatternUrl + pattern, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if (response.body() != null && response.body().code == 0) {
                    ArrayList<UserOtherBean> userOtherBeans = response.body().data;
                    if (userOtherBeans != null && userOtherBeans.size() > 0) {
                        view.onUsersLoaded(userOtherBeans);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void loadPagedUsers(int type, int pageIndex, int pageCount) {
        // Both paging values travel as query parameters in string form, for example pageIndex 1
        // and pageCount 20 become "1" and "20".
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageCount));
        // The empty string only forces string concatenation, so type 3 gives findMatchUsersUrl
        // followed by "3".
        HttpUtil.getWithParams(context, ApiUrls.findMatchUsersUrl + "" + type, params, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if (response.body() != null && response.body().code == 0) {
                    ArrayList<UserOtherBean> userOtherBeans = response.body().data;
                    if (userOtherBeans != null && userOtherBeans.size() > 0) {
                        view.onMatchFound(userOtherBeans);
                    } else {
                        // A valid but empty list means no one is matching yet: the loading state
                        // is cleared and the user is told to try again later.
                        if (null != view) {
                            view.hideLoading();
                            ToastUtils.showToast(context, "还没有人在匹配，请稍后再试");
                        }
                    }
                } else {
                    // A non-zero server code also clears the loading state, so the view never
                    // stays stuck waiting.
                    if (null != view) {
                        view.hideLoading();
                        ToastUtils.showToast(context, "");
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
                // Network or parse failure follows the same cleanup as a bad server code, after
                // the base callback's own error handling.
                if (null != view) {
                    view.hideLoading();
                    ToastUtils.showToast(context, "");
                }
            }
        });

    }

    @Override
    public void sayHello(final UserOtherBean bean) {
        // The target's id is appended to the URL and the JSON body is an empty string, so the id
        // is the only data sent.
        HttpUtil.postJson(context, ApiUrls.sayHelloUrl + bean.getId(), "", new JsonCallback<BaseResponse<ArrayList<SayHellowBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<SayHellowBean> beans = response.body().data;
                    if (beans != null && beans.size() > 0) {
                        // Only the first returned element is used; it is passed together with the
                        // original bean so the view knows which user was greeted.
                        SayHellowBean sayHellowBean = beans.get(0);
                        view.onSayHelloSuccess(sayHellowBean, bean);
                    }

                } else if (response.body() != null && response.body().getCode() == 617) {
                    // daily greeting limit reached
                    if(AppPrefs.getInstance().isUseNoneVip()){
                       // With isUseNoneVip true, an errorCount of exactly 1 shows a plain toast
                       // and any other value shows the VIP upgrade prompt; with it false the
                       // server's own message is shown.
                       if (VoiceLiveState.errorCount == 1) {
                           ToastUtils.showToast(context, "今天打招呼次数已经用完了");
                       } else {
                           view.showOpenVipPrompt("今日打招呼次数已用完，升级VIP可继续打招呼");
                       }
                    }else{
                        ToastUtils.showToast(context, response.body().getMessage());
                    }
                } else if (response.body() != null && response.body().getCode() == 409) {
                    // Code 409 opens the recharge dialog, using the server message as its text.
                    RechargeDialogUtils.getInstance().showRechargeDialog(context, response.body().getMessage());
                } else if (response.body() != null) {
                    // Any other non-zero code with a body just shows the server message.
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void initData() {
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> beans = response.body().getData();
                    if (beans != null && beans.size() > 0) {
                        ConfigBean configBean = beans.get(0);
                        if (configBean != null) {
                            // The load event is posted first, then the config is cached in
                            // preferences under "configinfo", then the view is told; the event
                            // fires only when a non-null first config exists.
                            EventBus.getDefault().post(new NeedLoadAgoraSoEvent());
                            PreferenceUtils.saveObject(MyApplication.getInstance(), configBean, "configinfo", "configinfo");
                            view.onConfigLoaded(configBean);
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
    public void handle(int what, Object obj) {
        super.handle(what, obj);
        // Codes not listed here are handled only by the base class. For codes 201 and 231 the
        // payload must be an Integer, since a null or other type fails at the cast or unboxing.
        switch (what) {
            case EventCode.CODE_201:
                int number = (Integer) obj;
                view.onCallStateChanged(number);
                break;
            case EventCode.CODE_5:
                view.refreshUserInfo();
                break;
            case EventCode.CODE_231:
                int model = (Integer) obj;
                view.loadUsers(model);
                break;
        }
    }

}
