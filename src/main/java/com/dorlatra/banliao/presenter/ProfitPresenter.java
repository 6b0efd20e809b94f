/*
 * Loads one page of profit records from an endpoint chosen by the caller and pushes the result to
 * the attached view, handling an empty first page and errors differently from later pages.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.PofitsBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.ProfitContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProfitPresenter extends BasePresenter<ProfitContract.ProfitView> implements ProfitContract.ProfitPresenter {

    @Inject
    public ProfitPresenter() {
    }

    /**
     * type is used directly as the request URL, while page and size go out as the pageIndex and
     * pageCount query parameters.
     */
    @Override
    public void loadProfits(String type, int page, final int size) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, type, params, new JsonCallback<BaseResponse<ArrayList<PofitsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<PofitsBean>>> response) {
                // The reply arrives asynchronously and the view may be detached by then, so a null
                // view ends handling instead of throwing NullPointerException.
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<PofitsBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        // The flag is true only for page 1, so a call with page 3 passes false.
                        view.showProfits(list, page == 1);
                    } else if (page == 1) {
                        view.hideLoading();
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<PofitsBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.onHasMore(false);
                }
            }
        });
    }
}
