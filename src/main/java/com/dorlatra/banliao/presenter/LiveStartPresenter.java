/*
 * Sends a request to start a room and hands the first returned room record to a MatchLiveContract
 * view. startRoom packs its three arguments into a string map, serializes it to JSON and posts it
 * through HttpUtil. The anonymous JsonCallback then handles the reply, and only a non-null body
 * whose code is 0 reaches the view. The presenter uses the context and view fields inherited from
 * BasePresenter.
 */
package com.dorlatra.banliao.presenter;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.MatchLiveBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.MatchLiveContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LiveStartPresenter extends BasePresenter<MatchLiveContract.MatchLiveView> implements MatchLiveContract.MatchLivePresenter {
    @Inject
    public LiveStartPresenter() {
    }

    @Override
    public void startRoom(String name, int type, int price) {
        // All values go as strings, so type 2 and price 50 are sent as "2" and "50" inside the
        // JSON object.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("type", String.valueOf(type));
        map.put("price", String.valueOf(price));
        HttpUtil.postJson(context, ApiUrls.startRoomUrl, JsonUtils.toJson(map), new JsonCallback<BaseResponse<ArrayList<MatchLiveBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<MatchLiveBean>>> response) {
                if ((response != null) && (response.body() != null) && (response.body().getCode() == 0)) {
                    // Only the first element of the data list is used; any further rooms in the
                    // reply are ignored.
                    MatchLiveBean matchLive = response.body().getData().get(0);
                    if (matchLive != null) {
                        view.onRoomStarted(matchLive);
                        // Logged after the view call, so this entry appears only once
                        // onRoomStarted has returned.
                        Log.e("",matchLive.getAgoraChannelName());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<MatchLiveBean>>> response) {
                // Failure handling is left to JsonCallback's default, and the view gets no
                // callback for it.
                super.onError(response);
            }
        });
    }

}
