/*
 * Fetches pages of audio rooms and the banner list over HTTP and passes the results to a
 * ChatRoomSearchView held by BasePresenter. searchRoomPage sends the paging numbers as query
 * parameters. Its callback then shows the rooms, ends paging, or only hides the loading state,
 * depending on the page and the result. loadBanners does not depend on paging. Both methods use
 * the inherited context and view, so a view must be attached before either is called.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.ChatRoomSearchContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.voicelive.model.ChatRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChatRoomListPresenter extends BasePresenter<ChatRoomSearchContract.ChatRoomSearchView> implements ChatRoomSearchContract.ChatRoomSearchPresenter {
    @Inject
    public ChatRoomListPresenter() {}

    @Override
    public void searchRoomPage(int pageIndex, int pageCount) {
        // Both numbers are sent as strings because the map is String to String. Page numbers start
        // at 1, which the first-page checks below assume.
        Map<String, String> map2send = new HashMap<>();
        map2send.put("pageIndex", String.valueOf(pageIndex));
        map2send.put("pageCount", String.valueOf(pageCount));
        HttpUtil.getWithParams(context, ApiUrls.findAudioRoomsUrl, map2send, new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ChatRoom> chatRoomList = response.body().data;
                    if (chatRoomList != null && chatRoomList.size() > 0) {
                        // The flag is true only for page 1, so the view can tell a first page
                        // apart from a later one.
                        view.showSearchRooms(chatRoomList, pageIndex == 1);
                        // More pages are reported only when exactly 10 rooms arrive, and pageCount
                        // plays no part here. Example: asking for 20 and getting 10 still reports
                        // more.
                        view.onHasMore(chatRoomList.size() == 10);
                    } else {
                        // An empty later page ends paging, while an empty first page only clears
                        // the loading state.
                        if (pageIndex > 1) {
                            view.onHasMore(false);
                        } else {
                            view.hideLoading();
                        }
                    }
                } else {
                    // A null body or a non-zero code is handled like an empty first page, whatever
                    // the page number.
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                super.onError(response);
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadBanners() {
        HttpUtil.get(context, ApiUrls.bannerListUrl + "", new JsonCallback<BaseResponse<ArrayList<BannerListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<BannerListBean> list = response.body().getData();
                    view.showBanners(list);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<BannerListBean>>> response) {
                super.onError(response);
                // On a transport error the view still gets a call, with an empty list.
                view.showBanners(new ArrayList<BannerListBean>());
            }
        });
    }
}
