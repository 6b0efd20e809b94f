/*
 * Runs the main screen. It loads the user profile, the global config and the app version, drives
 * the greeting dialog, keeps the unread badge up to date, and passes chat messages and helper
 * events on to the view. The constructor starts the helper and registers a message listener with
 * the IM client. detachView removes that listener, so each presenter must be detached, or the IM
 * client keeps holding it. Most methods send one HttpUtil request whose callback returns early
 * when the view is gone, saves some results in preferences, and calls one view method.
 * queryUserInfos leads into refreshMessages, so the badge is fetched again after every successful
 * user lookup.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.AppVersionBean;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.OnTheEvent;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UnReadMsgBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.MainContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventCode;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MainActivityPresenter extends BasePresenter<MainContract.MainView> {

    /** Hands the chat messages the IM client receives to the main screen (banner, pop-ups, unread badge). */
    private final EMMessageListener messageListener = messages -> {
        // The null check covers messages that arrive while no view is attached. Those messages are
        // dropped, not queued.
        if (view != null) {
            view.onMessagesReceived(messages);
        }
    };

    @Inject
    public MainActivityPresenter() {
        startHelper();
        // The listener is registered in the constructor, not when a view attaches. It is live from
        // creation until detachView.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void detachView() {
        // This is the only place the listener is removed. super.detachView runs first, and the
        // listener comes off after it.
        super.detachView();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void handle(int type, Object o) {
        // The base handling always runs first. The view check only guards the dispatch below.
        super.handle(type, o);
        if (view == null) {
            return;
        }
        // 200: call signal to send over RTM; 230: in-call state; 19: switch tab; 4: log out; 701: youth mode on/off;
        // 7: unread system notices + visitors (NewsMsgFragment), counted into the 消息 badge
        if (type == 200) {
            // Each branch casts the payload to the type its view method takes, so a payload of the
            // wrong type throws ClassCastException. The literal codes are tested before the
            // EventCode constants, so if a constant had the same value, the earlier branch would
            // win. Types that are not listed are ignored.
            view.sendCallSignal((CallBean) o);
        } else if (type == 230) {
            view.onTheEvent((OnTheEvent) o);
        } else if (type == 19) {
            view.switchTab((Integer) o);
        } else if (type == 4) {
            view.onLogout();
        } else if (type == 701) {
            view.setYouthModeState((Boolean) o);
        } else if (type == 7) {
            // The payload goes straight to the same badge setter that refreshMessages uses,
            // replacing the count rather than adding to it.
            view.setUnreadCount((Integer) o);
        } else if (type == EventCode.CODE_300) {
            // DownAPKService: download progress, the saved APK's path, failure
            view.onDownloadProgress((Integer) o);
        } else if (type == EventCode.CODE_301) {
            view.onDownloadSuccess((String) o);
        } else if (type == EventCode.CODE_302) {
            view.onDownloadFailed();
        }
    }

    public void loadInitialData() {
        // The profile comes back as a list, and only its first element is used. It is saved under
        // userinfo before the view hears anything. Then refreshUserInfo and onCheckUserInfo run,
        // in that order.
        HttpUtil.get(context, ApiUrls.getUserInfoUrl, new JsonCallback<BaseResponse<ArrayList<UserInfo>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserInfo> users = response.body().getData();
                    if (users != null && users.size() > 0 && users.get(0) != null) {
                        PreferenceUtils.saveObject(context, users.get(0), "userinfo", "userinfo");
                        view.refreshUserInfo();
                        view.onCheckUserInfo();
                    }
                } else if (response.body() != null) {
                    // Code 401 logs the user out instead of showing a message. Every other
                    // non-zero code shows the server's message.
                    if (response.body().getCode() == 401) {
                        view.onLogout();  // 下线
                    } else {
                        view.showMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserInfo>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void checkAppVersion() {
        // The installed version name is added straight onto the URL, so a version name v gives
        // getUpdateVersionUrl followed by v.
        HttpUtil.get(context, ApiUrls.getUpdateVersionUrl + DeviceInfoUtils.getVersionName(context), new JsonCallback<BaseResponse<ArrayList<AppVersionBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AppVersionBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<AppVersionBean> versions = response.body().getData();
                    // The dialog opens only when the first entry exists and has a non-blank
                    // download URL. Otherwise no update is offered and nothing is shown.
                    if (versions != null && versions.size() > 0 && versions.get(0) != null
                            && !StringUtils.isBlank(versions.get(0).getDownloadUrl())) {
                        view.showUpdateDialog(versions.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<AppVersionBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Same request and caching as getConfig in LookingForFatePresenter. The first config entry is
     * saved under configinfo and then passed to onConfigLoaded.
     */
    public void loadConfig() {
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

    public void loadSayHelloUsers() {
        HttpUtil.get(context, ApiUrls.findFemaleUsersUrl, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> users = response.body().getData();
                    if (users != null && users.size() > 0) {
                        // The IM names are joined with a comma after each one, so users a and b
                        // give "a,b,". That string goes to the dialog together with the user list
                        // and the value 0.
                        StringBuilder ids = new StringBuilder();
                        for (UserOtherBean user : users) {
                            ids.append(user.getHxName()).append(",");
                        }
                        view.showSayHelloDialog(users, ids.toString(), 0);
                    }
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
     * hxNames goes in the JSON body, while fromType is added to the URL, so fromType 0 gives
     * sayHelloOneKeyUrl followed by 0. Success is silent; only a non-zero code shows a message.
     */
    public void sayHelloOneKey(String hxNames, int fromType) {
        Map<String, String> params = new HashMap<>();
        params.put("hxNames", hxNames);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.sayHelloOneKeyUrl + fromType, json, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() != 0) {
                    view.showMessage(response.body().getMessage());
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

    public void sendSayHello(final UserOtherBean user, final String message, final int index) {
        // user must not be null, because its id builds the URL. message and index are not sent.
        // They are handed back to onSayHelloSent together with the first greeting from the reply.
        HttpUtil.postJson(context, ApiUrls.sayHelloUrl + user.getId(), "{}", new JsonCallback<BaseResponse<ArrayList<SayHellowBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<SayHellowBean> beans = response.body().getData();
                    if (beans != null && beans.size() > 0 && beans.get(0) != null) {
                        view.onSayHelloSent(user, beans.get(0), message, index);
                    }
                } else if (response.body() != null) {
                    // Failure codes show up as a toast through context, not through the view.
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

    public void disableSayHello() {
        // The body is an empty JSON object. Success is silent; only a non-zero code shows the
        // server's message.
        HttpUtil.postJson(context, ApiUrls.notShowUrl, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() != 0) {
                    view.showMessage(response.body().getMessage());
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

    public void queryUserInfos(String hxNames) {
        Map<String, String> params = new HashMap<>();
        params.put("hxNames", hxNames);
        // hxNames is sent as a query parameter, in the same comma-joined form that
        // loadSayHelloUsers builds.
        HttpUtil.getWithParams(context, ApiUrls.findHxUsersInfoUrl, params, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> users = response.body().getData();
                    if (users != null) {
                        for (UserOtherBean user : users) {
                            // Each user is saved with its IM name used for both key arguments, so
                            // a user named a is stored under a and a.
                            PreferenceUtils.saveObject(context, user, user.getHxName(), user.getHxName());
                        }
                    }
                    // The badge is refreshed after any successful reply, even when the user list
                    // is null.
                    refreshMessages();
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

    public void refreshMessages() {
        HttpUtil.get(context, ApiUrls.unReadNotificationsUrl, new JsonCallback<BaseResponse<ArrayList<UnReadMsgBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UnReadMsgBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UnReadMsgBean> unreads = response.body().getData();
                    if (unreads != null && unreads.size() > 0 && unreads.get(0) != null) {
                        // The badge total is system notices plus visitors, so 3 and 2 give 5. A
                        // missing or null entry leaves the current count as it is.
                        view.setUnreadCount(unreads.get(0).getSystemNum() + unreads.get(0).getVisitorNum());
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UnReadMsgBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Checks for null before calling the view, so callers can hide the loading indicator without
     * knowing whether a view is attached.
     */
    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
