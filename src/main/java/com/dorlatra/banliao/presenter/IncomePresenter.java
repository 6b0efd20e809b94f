/*
 * Loads one page of either income or consumption records and passes it to an IncomeView.
 * loadIncome picks the endpoint from type and sends the paging parameters. The callback then shows
 * the records, ends paging, or hides loading, depending on the page number and the result. A reply
 * with a null body or a non-zero code leaves the view untouched; transport errors always get a
 * response.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.IncomeBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.IncomeListContract;
import com.dorlatra.banliao.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class IncomePresenter extends BasePresenter<IncomeListContract.IncomeView> implements IncomeListContract.IncomePresenter {
    @Inject
    public IncomePresenter() {
    }

    @Override
    public void loadIncome(int pageIndex, int pageCount, int type) {
        String url;
        Map<String, String> map2send = new HashMap<>();
        map2send.put("pageIndex", String.valueOf(pageIndex));
        map2send.put("pageCount", String.valueOf(pageCount));
        // Only type 1 selects income records. Every other value, including 0 or a negative number,
        // selects consumption records.
        if (type == 1) {
            url = ApiUrls.findIncomeRecordsUrl;
        } else {
            url = ApiUrls.findConsumeRecordsUrl;
        }
        HttpUtil.getWithParams(context, url, map2send, new JsonCallback<BaseResponse<ArrayList<IncomeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<IncomeBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<IncomeBean> incomeList = response.body().data;
                    if (incomeList != null && incomeList.size() > 0) {
                        view.showIncome(incomeList, pageIndex == 1);
                        // Paging continues only when exactly 10 records arrive, independent of
                        // pageCount.
                        view.onHasMore(incomeList.size() == 10);
                    } else {
                        // An empty later page ends paging, while an empty first page clears
                        // loading.
                        if (pageIndex > 1) {
                            view.onHasMore(false);
                        } else {
                            view.hideLoading();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<IncomeBean>>> response) {
                super.onError(response);
                // A failed request follows the same rule as an empty reply: a later page stops
                // paging, and page 1 hides loading.
                if (pageIndex > 1) {
                    view.onHasMore(false);
                } else {
                    view.hideLoading();
                }
            }
        });
    }
}
