/*
 * Handles one user's own post feed: paged loading, deletion, following the author and the up/down
 * vote toggle. Each request reports to the view in the same way: it returns early without a view,
 * calls the matching success hook when the code is 0, shows the server message for a nonzero code,
 * and hides loading on a transport error. The constructor runs startHelper(), and handle reloads
 * the feed on event 6.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.DynamicContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyTrendsPresenter extends BasePresenter<DynamicContract.MyDynamicView> {

    @Inject
    public MyTrendsPresenter() {
        startHelper();
    }

    public void loadDynamics(final int page, final int size, int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        // The user id is appended to the path, while paging goes in query parameters; page and
        // size are final so the callback can compare against them.
        HttpUtil.getWithParams(context, ApiUrls.findUserMessageUrl + userId, params, new JsonCallback<BaseResponse<ArrayList<DynamicBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<DynamicBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<DynamicBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        // The flag is true only for page 1, marking a first page as opposed to a
                        // following one.
                        view.showDynamics(list, page == 1);
                        // More pages are assumed when the page came back full: with size 10, 10
                        // posts mean more and 7 mean this was the last page.
                        view.onHasMore(list.size() == size);
                    } else if (page > 1) {
                        view.onHasMore(false);
                    } else {
                        view.onEmptyData();
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<DynamicBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void deleteDynamic(int dynamicId) {
        // The post id is appended to the path and the body is an empty string.
        HttpUtil.postJson(context, ApiUrls.deleteMessageUrl + dynamicId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.onDeleteSuccess();
                } else if (response.body() != null) {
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

    public void likeDynamic(int msgId, int userId) {
        // A "/" and the user id are appended to the follow URL, e.g. user 42 gives followUrl +
        // "/42", with an empty JSON object as body.
        HttpUtil.postJson(context, ApiUrls.followUrl + "/" + userId, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.onLikeSuccess();
                } else if (response.body() != null) {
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

    public void giveUpDynamic(int msgId, int zaned, int userId) {
        // zaned 1 selects the downvote URL and any other value, 0 included, the upvote URL; the
        // message id is then appended, e.g. zaned 1 and message 7 post to the downvote URL + 7.
        HttpUtil.postJson(context, (zaned == 1 ? ApiUrls.downvoteMessageUrl : ApiUrls.upvoteMessageUrl) + msgId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.onGiveUpSuccess();
                } else if (response.body() != null) {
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

    @Override
    public void handle(int type, Object o) {
        // Base handling runs first for every event type.
        super.handle(type, o);
        // 6: a new post was published
        if (type == 6 && view != null) {
            view.refreshMyDynamics();
        }
    }
}
