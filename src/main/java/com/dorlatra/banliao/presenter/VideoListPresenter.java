/*
 * Loads one page of a user's videos for a VideoListView: the user id is appended to
 * ApiUrls.findUserVideoUrl and the paging values are sent as request parameters.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.VideoListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.VideoListContract;
import com.dorlatra.banliao.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VideoListPresenter extends BasePresenter<VideoListContract.VideoListView>
        implements VideoListContract.VideoListPresenter {

    @Inject
    public VideoListPresenter() {
    }

    @Override
    public void loadVideos(int userId, int pageIndex, int pageSize) {
        // pageSize is sent under the key pageCount; e.g. page 2 of 20 sends pageIndex=2 and
        // pageCount=20.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageSize));
        HttpUtil.getWithParams(context, ApiUrls.findUserVideoUrl + "" + userId, params, new JsonCallback<BaseResponse<ArrayList<VideoListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<VideoListBean>>> response) {
                // Code 0 with data shows the videos and an empty or missing list hides the loading
                // indicator; a non-zero code or onError leaves the view untouched.
                if (response != null && response.body().code == 0) {
                    ArrayList<VideoListBean> data = response.body().getData();
                    if (data != null && data.size() > 0) {
                        view.showVideos(data);
                    } else {
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<VideoListBean>>> response) {
                super.onError(response);
            }
        });
    }
}
