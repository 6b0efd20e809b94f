package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UnReadMsgBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.NewsMsgContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.event.EventCode;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class NewsMsgPresenter extends BasePresenter<NewsMsgContract.NewsMsgView> {

    private final EMMessageListener messageListener = messages -> {
        if (view != null) {
            view.refreshConversations();
        }
    };

    @Inject
    public NewsMsgPresenter() {
        startHelper();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void detachView() {
        super.detachView();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void handle(int type, Object o) {
        super.handle(type, o);
        // 102: MainActivity turned to this tab (the home tab's new-messages bar); the unread chat opens
        if (type == EventCode.CODE_102 && view != null) {
            view.openUnreadChat();
        }
    }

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
                        view.setConfigBean(configs.get(0));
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

    public void loadUnreadMsg() {
        HttpUtil.get(context, ApiUrls.unReadNotificationsUrl, new JsonCallback<BaseResponse<ArrayList<UnReadMsgBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UnReadMsgBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UnReadMsgBean> unreads = response.body().getData();
                    if (unreads != null && unreads.size() > 0 && unreads.get(0) != null) {
                        view.showUnreadMsg(unreads.get(0));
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
}
