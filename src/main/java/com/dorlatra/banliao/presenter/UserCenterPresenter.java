/*
 * Backs a user's profile page. It loads another user's profile and remaining view counts, follows,
 * unfollows and blacklists them, and sends a greeting. It also loads the global config and the
 * signed-in user's own info, saving both with PreferenceUtils. Follow and blacklist requests can
 * come back with codes 611, 612 or 613; these open showConfirmDialog with a code that onConfirm
 * matches to replay the request in its Confirm form. handle reloads the user's own info on
 * operations 5 and 10.
 */
package com.dorlatra.banliao.presenter;

import android.content.Intent;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.NeedLoadAgoraSoEvent;
import com.dorlatra.banliao.bean.OtherUserTimesBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.UserCenterContract;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 用户主页 Presenter
 */
public class UserCenterPresenter extends BasePresenter<UserCenterContract.UserCenterView> implements UserCenterContract.UserCenterPresenter {

    /**
     * Built by UserCenterPresenterFactory.get(), so startHelper runs once per instance.
     */
    @Inject
    public UserCenterPresenter() {
        startHelper();
    }

    @Override
    public void loadUser(int userId) {
        // The user id is appended straight to the URL; for example, id 42 adds "42" to
        // otherUserInfoUrl.
        HttpUtil.get(context, ApiUrls.otherUserInfoUrl + userId, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                // A missing body, a non-zero code or empty data all end silently with no view
                // call.
                if (response.body() == null || response.body().getCode() != 0)
                    return;

                ArrayList<UserOtherBean> beans = response.body().data;
                if (null != beans && beans.size() > 0)
                    view.showUserInfo(beans.get(0));
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void toggleFollow(int id, final int type) {

        String url;
        // Type 0 follows and adds a "/" before the id. Any other type unfollows, with the id
        // appended right after cancelFollowUrl.
        if (type == 0) {//关注
            url = ApiUrls.followUrl + "/";
        } else {
            url = ApiUrls.cancelFollowUrl;
        }

        // Each call posts an empty JSON object; the target user is carried only in the URL.
        HttpUtil.postJson(context, url + id, "{}", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (response != null & response.body() != null) {
                    // Code 611 is shifted by 10 before it reaches the dialog. For example, 611 +
                    // 10 = 621, which onConfirm routes to confirmRequest. This keeps it apart from
                    // the blacklist codes 612 and 613, which are passed unshifted.
                    if (response.body().getCode() == 0)
                        view.updateFollowState(type);
                    else if (response.body().getCode() == 611)//提示是否确认
                        showConfirmDialog(id, response.body().getMessage(), response.body().getCode() + 10);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    //确认之后重新请求
    private void confirmRequest(int id) {
        // The confirmed follow URL is followUrl + "Confirm/" + id. Success always reports follow
        // state 0, since only a follow is ever confirmed.
        HttpUtil.postJson(context, ApiUrls.followUrl + "Confirm/" + id, "{}", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (response != null & response.body() != null) {
                    // A second 611 reopens the dialog with 621, so the user can be asked again.
                    if (response.body().getCode() == 0)
                        view.updateFollowState(0);
                    else if (response.body().getCode() == 611)//提示是否确认
                        showConfirmDialog(id, response.body().getMessage(), response.body().getCode() + 10);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 612 and 613 come from addToBlacklist and replay it with "Confirm". 621 is the shifted
     * follow code from toggleFollow and confirmRequest. Any other code is ignored.
     */
    @Override
    protected void onConfirm(int id, int code) {
        switch (code) {
            case 612:
                addToBlacklist(id, "Confirm");
                break;
            case 613:
                addToBlacklist(id, "Confirm");
                break;
            case 621:
                confirmRequest(id);
                break;
        }
    }

    @Override
    public void addToBlacklist(int id, final String operations) {

        // The operations string is placed between the base URL and the id. onConfirm passes
        // "Confirm", giving addBlackListUrl + "Confirm/" + id.
        HttpUtil.postJson(context, ApiUrls.addBlackListUrl + operations + "/" + id, "{}", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (response == null || response.body() == null)
                    return;

                // Codes 612 and 613 go to the dialog unchanged and match onConfirm's cases. Any
                // other non-zero code is ignored.
                if (response.body().getCode() == 0)
                    view.onAddToBlacklist();
                else if (response.body().getCode() == 612 || response.body().getCode() == 613)//需要二次确认
                    showConfirmDialog(id, response.body().getMessage(), response.body().getCode());
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void removeFromBlacklist(int userId) {

        HttpUtil.postJson(context, ApiUrls.removeBlackListUrl + userId, "{}", new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // A non-zero code shows the server message as a toast, not a view callback.
                if (response != null & response.body() != null) {
                    if (response.body().getCode() == 0)
                        view.onRemoveFromBlacklist();
                    else
                        ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void sayHello(UserOtherBean userOtherBean) {
        HttpUtil.postJson(context, ApiUrls.sayHelloUrl + userOtherBean.getId(), "{}", new JsonCallback<BaseResponse<ArrayList<SayHellowBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                // There are three error routes. With no body, the HTTP status code and message are
                // used. With a non-zero server code, that code is used. With code 0 but empty
                // data, the code 0 and the server message are passed on.
                if (response.body() == null) {
                    view.onRequestError(response.code(), response.message());
                } else if (response.body().getCode() != 0) {
                    view.onRequestError(response.body().getCode(), response.body().getMessage());
                } else {
                    ArrayList<SayHellowBean> beans = response.body().data;
                    if (null != beans && beans.size() > 0) {
                        view.onSayHelloSent(beans.get(0));//用户打招呼成功
                    } else {//打招呼失败
                        view.onRequestError(response.body().getCode(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void loadConfig() {
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() == null || response.body().getCode() != 0)
                    return;

                // Only the first ConfigBean is used, and only if it is non-null.
                ArrayList<ConfigBean> beans = response.body().getData();
                if (null != beans && beans.size() > 0) {
                    ConfigBean configBean = beans.get(0);
                    if (configBean != null) {
                        // The event is posted first, then the config is saved, and only then is
                        // the view notified.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NeedLoadAgoraSoEvent());

                        // The config is stored through the application instance under "configinfo"
                        // for both of PreferenceUtils' key arguments.
                        PreferenceUtils.saveObject(MyApplication.getInstance(), configBean,
                                "configinfo", "configinfo");
                        //通知View配置信息加载成功
                        view.onConfigLoaded(configBean);
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 展示会员弹窗
     */
    private void showVipDialog(String message) {
        // The dialog uses type 1 with the danshen and goto_open_vip strings. onAuth opens
        // VipActivity, and onVoiceSign does nothing.
        new AuthTipsDialog(context, 1, message,
                R.string.danshen,
                R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(context, VipActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        }).show();
    }

    //加载用户信息
    @Override
    public void loadUserInfo() {
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                // Any missing piece (response, body, code 0, a non-empty list or a non-null first
                // item) ends the call without touching the stored info.
                if (response == null || response.body() == null || response.body().getCode() != 0 ||
                        response.body().getData().size() <= 0 || response.body().getData().get(0) == null) {
                    return;
                }

                UserInfo userInfo = response.body().getData().get(0);
                // The user's own info is replaced under the "userinfo" key before the view is told
                // to refresh.
                PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
                //通知View用户信息已更新
                view.onRefreshUserInfo();

            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void loadOtherTimes(String userId, final int index) {
        HttpUtil.get(context, ApiUrls.refreshUserDataUrl + userId, new JsonCallback<BaseResponse<ArrayList<OtherUserTimesBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<OtherUserTimesBean>>> response) {

                // Every failure, including onError, shows the exhausted dialog for the same index.
                // The caller's index is carried through unchanged.
                if (response == null || response.body() == null || response.body().getCode() != 0) {
                    view.showTimesExhaustedDialog(index);
                    return;
                }

                if (response.body().getData() != null && response.body().getData().size() > 0 && response.body().getData().get(0) != null) {
                    OtherUserTimesBean times = response.body().getData().get(0);
                    // Only the first OtherUserTimesBean is used, paired with the caller's index.
                    view.onTimesChecked(times, index);
                } else
                    view.showTimesExhaustedDialog(index);
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<OtherUserTimesBean>>> response) {
                super.onError(response);
                view.showTimesExhaustedDialog(index);
            }
        });
    }

    @Override
    public void handle(int operation, Object data) {
        super.handle(operation, data);
        // If the view is already gone, events are dropped after the base handling.
        if (null == view)
            return;

        switch (operation) {
            // Operations 5 and 10 both lead to a reload of the user's own info.
            case 5:
            case 10:

                loadUserInfo();
                break;
        }
    }
}
