/*
 * Drives the home screen's network data. loadMainData requests the banner list and, without
 * waiting for it, the flipper avatars; only a successful banner response goes on to request the
 * unread notification count. Each success handler returns early when the view is gone, passes data
 * on when the code is 0, and otherwise shows the server message. On transport errors each handler
 * runs the base callback's handling and then hides loading. The constructor runs startHelper(),
 * and handle answers event 17 by asking the view to refresh user info.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.UnReadMsgBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.MainContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventCode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.HomeView> {

    @Inject
    public MainPresenter() {
        // startHelper() is inherited from BasePresenter and runs once per instance; the handle
        // override below is where this presenter reacts to incoming events.
        startHelper();
    }

    public void loadMainData() {
        // Appending the empty string leaves the URL unchanged; the flipper request at the end of
        // this method starts right after this one is sent, not after it answers.
        HttpUtil.get(context, ApiUrls.bannerListUrl + "", new JsonCallback<BaseResponse<ArrayList<BannerListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                // The view can be detached before the response arrives; returning here keeps the
                // callback from calling into a null view.
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showBanners(response.body().getData());
                    // The badge count is fetched only after banners succeed, so a failed or
                    // nonzero banner response leaves the count as it was. A null body skips both
                    // branches and does nothing.
                    loadUnreadCount();
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
        loadFlipperUsers();
    }

    /** The avatars of the home flipper: the users of the chat match (pattern 1, as MatchingActivity asks for it). */
    public void loadFlipperUsers() {
        // The int 1 is appended to the URL as the digit "1", selecting pattern 1.
        HttpUtil.get(context, ApiUrls.findMatchUsersPatternUrl + 1, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // An empty or null list is ignored, so the flipper keeps whatever it showed
                    // before rather than being cleared.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        view.showViewFlipper(response.body().getData());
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

    public void loadUnreadCount() {
        HttpUtil.get(context, ApiUrls.unReadNotificationsUrl, new JsonCallback<BaseResponse<ArrayList<UnReadMsgBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UnReadMsgBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UnReadMsgBean> unreads = response.body().getData();
                    // Only the first element is read, and the badge shows the sum of its two
                    // counts: for example, 3 system and 2 visitor notices give 5.
                    if (unreads != null && unreads.size() > 0 && unreads.get(0) != null) {
                        view.setNewMessageCount(unreads.get(0).getSystemNum() + unreads.get(0).getVisitorNum());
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

    @Override
    public void handle(int type, Object o) {
        // super.handle runs first so the base handling is kept for every event type, including
        // those this override ignores.
        super.handle(type, o);
        // 17: the cached user info changed
        if (type == EventCode.CODE_17 && view != null) {
            view.refreshUserInfo();
        }
    }
}
