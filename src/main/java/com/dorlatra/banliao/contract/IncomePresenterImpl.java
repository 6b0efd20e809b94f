/*
 * Fetches the user's income over HTTP and hands the first record to the income view. loadIncome
 * issues a GET through HttpUtil with a JsonCallback. Its success handler unwraps the response,
 * requires code 0 and a non-empty list, then shows element 0; any other response leaves the view
 * unchanged. handle overrides the base event hook and turns EventCode.CODE_12 into onLoadFinished.
 */
package com.dorlatra.banliao.contract;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.IncomeInfoBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventCode;

import java.util.ArrayList;

import javax.inject.Inject;

public class IncomePresenterImpl extends BasePresenter<IncomeContract.IncomeView> implements IncomeContract.IncomePresenter {

    @Inject
    public IncomePresenterImpl() {
        // startHelper comes from BasePresenter and runs in the constructor, so it runs once for
        // every instance built through this @Inject constructor.
        startHelper();
    }

    @Override
    public void loadIncome() {
        HttpUtil.get(context, ApiUrls.getMyIncomeInfoUrl, new JsonCallback<BaseResponse<ArrayList<IncomeInfoBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<IncomeInfoBean>>> response) {
                if (response != null) {
                    BaseResponse<ArrayList<IncomeInfoBean>> responseUserLevelParams = response.body();
                    // Code 0 marks success. For any other code, or for a null body, nothing is
                    // shown.
                    if (responseUserLevelParams != null && responseUserLevelParams.getCode() == 0) {
                        ArrayList<IncomeInfoBean> data = responseUserLevelParams.getData();

                        // The server returns a list but the screen shows one record, so only
                        // element 0 is used. For example, a two-item list displays only its first
                        // item, and an empty or null list shows nothing.
                        if (data != null && data.size() > 0) {
                            view.showIncome(data.get(0));
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<IncomeInfoBean>>> response) {
                // Errors go only to JsonCallback's own handling, and the view gets no error
                // callback.
                super.onError(response);
            }
        });
    }

    @Override
    public void handle(int method, Object object) {
        // The base handler runs first, and the view check then stops events that arrive while no
        // view is set.
        super.handle(method, object);
        if (view == null)
            return;
        switch (method) {
            // Method 12 triggers onLoadFinished; every other method is ignored here.
            case EventCode.CODE_12:
                view.onLoadFinished();
                break;
        }
    }
}
