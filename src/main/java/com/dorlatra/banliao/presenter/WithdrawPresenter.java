/*
 * Pages through withdrawal records for a WithdrawListView: loadWithdrawals() GETs
 * ApiUrls.findWithdrawRecordsUrl with page parameters, then tells the view whether this is the
 * first page and whether more pages remain.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.WithdrawBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.WithdrawListContract;
import com.dorlatra.banliao.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WithdrawPresenter extends BasePresenter<WithdrawListContract.WithdrawListView>
        implements WithdrawListContract.WithdrawListPresenter {

    @Inject
    public WithdrawPresenter() {
    }

    /**
     * 查询用户提现申请记录
     */
    @Override
    public void loadWithdrawals(final int pageIndex, int pageSize) {
        // pageSize travels under the key pageCount; e.g. page 3 with size 10 sends pageIndex=3 and
        // pageCount=10.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageSize));
        HttpUtil.getWithParams(context, ApiUrls.findWithdrawRecordsUrl, params,
                new JsonCallback<BaseResponse<ArrayList<WithdrawBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<WithdrawBean>>> response) {
                        if (response.body() != null && response.body().getCode() == 0) {
                            ArrayList<WithdrawBean> withdrawBeans = response.body().data;
                            if (withdrawBeans != null && withdrawBeans.size() > 0) {
                                // The second argument is true only for page 1. More pages are
                                // reported only when exactly 10 records arrive, so 10 rows give
                                // true and 7 give false, whatever pageSize was requested.
                                view.showWithdrawals(withdrawBeans, pageIndex == 1);
                                view.onHasMore(withdrawBeans.size() == 10);
                            } else {
                                // An empty later page just ends paging, while an empty first page
                                // hides the loading indicator; a non-zero code or onError changes
                                // nothing in the view.
                                if (pageIndex > 1)
                                    view.onHasMore(false);
                                else
                                    view.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<ArrayList<WithdrawBean>>> response) {
                        super.onError(response);
                    }
                });
    }

}
