/*
 * Runs the discovery screen. It fetches the global config, pages through suggested users, and lets
 * the user follow or greet one of them. Each method sends one HttpUtil request. Every success
 * callback returns early when the view is detached, and every network error runs the shared
 * handling and then hides loading. Some failures go to the view's showMessage and others to a
 * toast, depending on the method.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.LookingForFateContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LookingForFatePresenter extends BasePresenter<LookingForFateContract.LookingForFateView> {

    @Inject
    public LookingForFatePresenter() {
    }

    /**
     * Only the first config entry is used. It is saved under the key configinfo before
     * onConfigLoaded runs, so the saved copy is already up to date when the view is told. An empty
     * list or a null first entry changes nothing.
     */
    public void getConfig() {
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> configs = response.body().getData();
                    if (configs != null && configs.size() > 0 && configs.get(0) != null) {
                        PreferenceUtils.saveObject(context, configs.get(0), "configinfo", "configinfo");
                        view.onConfigLoaded(configs.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void loadUsers(final int page, int size) {
        Map<String, String> params = new HashMap<>();
        // Pages start at 1. The callback compares page with 1 to choose between replacing the list
        // and adding to it.
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, ApiUrls.findFateUsersUrl, params, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> users = response.body().getData();
                    // A null list is replaced by an empty one and is always passed on. So an empty
                    // later page still reaches showUserList, with the flag set to add.
                    view.showUserList(users != null ? users : new ArrayList<UserOtherBean>(), page == 1);
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * The user id goes after a slash in the URL.
     */
    public void followUser(int userId) {
        HttpUtil.postJson(context, ApiUrls.followUrl + "/" + userId, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                // A successful follow tells the view nothing. Only a non-zero code shows the
                // server's message, and it does so as a toast through context, not through the
                // view.
                if (response.body() != null && response.body().getCode() != 0) {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void sayHello(final UserOtherBean bean) {
        // bean must not be null, because its id is read to build the URL before any request is
        // sent. The request is posted with an empty body.
        HttpUtil.postJson(context, ApiUrls.sayHelloUrl + bean.getId(), "", new JsonCallback<BaseResponse<ArrayList<SayHellowBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<SayHellowBean> beans = response.body().getData();
                    if (beans != null && beans.size() > 0 && beans.get(0) != null) {
                        // Only the first greeting returned is used. It goes to the view together
                        // with the user object the call was made with.
                        view.onSayHelloSuccess(beans.get(0), bean);
                    }
                } else if (response.body() != null) {
                    // Failure codes show up as a toast, not through the view's showMessage.
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
