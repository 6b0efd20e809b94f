/*
 * Feeds a public live-room list screen. One request fetches the banner list and another fetches a
 * page of public rooms, and each callback maps the server reply onto view calls. Both replies
 * share one shape: code 0 means success, and any other code with a body shows the server message.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.MatchLiveBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.RoomListContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PublicLivePresenter extends BasePresenter<RoomListContract.RoomListView> implements RoomListContract.RoomListPresenter {

    @Inject
    public PublicLivePresenter() {
    }

    @Override
    public void loadBanners() {
        HttpUtil.get(context, ApiUrls.bannerListUrl + "", new JsonCallback<BaseResponse<ArrayList<BannerListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                // Callbacks run after the request completes, when the view may already be
                // detached, so a null view ends handling.
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // The banner list is handed over as returned, with no empty check.
                    view.showBanners(response.body().getData());
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                // After the base callback's error handling, only the loading indicator is hidden.
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * page and size become the pageIndex and pageCount query parameters.
     */
    @Override
    public void loadRooms(final int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, ApiUrls.findPublicRoomsUrl, params, new JsonCallback<BaseResponse<ArrayList<MatchLiveBean.RoomBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<MatchLiveBean.RoomBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<MatchLiveBean.RoomBean> list = response.body().getData();
                    // Success has three outcomes. Rooms present go to the view with a flag that is
                    // true only for page 1. An empty page 2 or later reports that no more data
                    // exists. An empty page 1 only hides loading, so page 4 with no rooms calls
                    // onHasMore(false).
                    if (list != null && list.size() > 0) {
                        view.showRooms(list, page == 1);
                    } else if (page > 1) {
                        view.onHasMore(false);
                    } else {
                        view.hideLoading();
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<MatchLiveBean.RoomBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
