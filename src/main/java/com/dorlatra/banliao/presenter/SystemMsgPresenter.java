/*
 * Fetches system notifications one page at a time for a SystemMsgContract.SystemMsgView. It tells
 * the view whether the page is the first one and whether more pages may follow.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.SystemMsgBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.SystemMsgContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SystemMsgPresenter extends BasePresenter<SystemMsgContract.SystemMsgView> implements SystemMsgContract.SystemMsgPresenter {

    @Inject
    public SystemMsgPresenter() {
    }

    @Override
    public void loadMessages(final int page, final int size) {
        // page and size are sent as the query parameters pageIndex and pageCount. page and size
        // are final so the callback can use them when it sorts the result.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, ApiUrls.systemNotificationUrl, params, new JsonCallback<BaseResponse<ArrayList<SystemMsgBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SystemMsgBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<SystemMsgBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        // A full page means more may follow. For example, with size 20, 20 items
                        // gives onHasMore(true) and 13 items gives false.
                        view.showMessages(list, page == 1);
                        view.onHasMore(list.size() == size);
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
            public void onError(Response<BaseResponse<ArrayList<SystemMsgBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
