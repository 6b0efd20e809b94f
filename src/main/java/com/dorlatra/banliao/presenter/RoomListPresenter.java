/*
 * Loads pages of public rooms and hands them to a MatchRoomListContract view. loadMatchRooms sends
 * pageIndex and pageCount as query parameters. A non-empty page is shown, replacing the list when
 * pageIndex is 1, and its size decides whether more pages remain. An empty page ends paging, or on
 * the first page only hides the loading indicator.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.MatchLiveBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.MatchRoomListContract;
import com.dorlatra.banliao.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RoomListPresenter extends BasePresenter<MatchRoomListContract.MatchRoomListView> implements MatchRoomListContract.MatchRoomListPresenter {
    @Inject
    public RoomListPresenter() {
    }

    @Override
    public void loadMatchRooms(final int pageIndex, int pageCount) {

        Map<String, String> parameters = new HashMap<>();
        parameters.put("pageIndex", String.valueOf(pageIndex));
        parameters.put("pageCount", String.valueOf(pageCount));
        HttpUtil.getWithParams(context, ApiUrls.findPublicRoomsUrl, parameters, new JsonCallback<BaseResponse<ArrayList<MatchLiveBean.RoomBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<MatchLiveBean.RoomBean>>> response) {
                if ((response.body() != null) && (response.body().getCode() == 0)) {
                    // Read as a raw list, so the element type is not checked here.
                    ArrayList rooms = response.body().data;
                    if ((rooms != null) && (rooms.size() > 0)) {
                        view.showMatchRooms(rooms, pageIndex == 1);
                        // 10 is a fixed full-page size that does not depend on pageCount: 10 rooms
                        // sets has-more to true, while 4 rooms sets it to false.
                        view.onHasMore(rooms.size() == 10);
                    } else if (pageIndex > 1) {
                        view.onHasMore(false);
                    } else {
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<MatchLiveBean.RoomBean>>> response) {
                // Errors get only JsonCallback's default handling, and the view is not told.
                super.onError(response);
            }

        });
    }
}
