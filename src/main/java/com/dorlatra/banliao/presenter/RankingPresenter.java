/*
 * Loads one ranking list for a RankingView: loadRanking() picks an ApiUrls endpoint from a type
 * index, GETs it, and either shows the returned users or hides the loading indicator. The
 * constructor does nothing and no handle() override exists, so no events reach this presenter.
 */
package com.dorlatra.banliao.presenter;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.RankingBaseUser;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.RankingContract;
import com.dorlatra.banliao.http.HttpUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class RankingPresenter extends BasePresenter<RankingContract.RankingView>
        implements RankingContract.RankingPresenter {

    @Inject
    public RankingPresenter() {
    }

    /**
     * Types 0 to 2 select the recharge today, week and history URLs, types 3 to 5 the income
     * today, week and history URLs, and type 6 also selects the income today URL. Example: type 4
     * requests findRankIncomeDiamondsWeekUrl.
     */
    @Override
    public void loadRanking(final int type) {
        String url = "";
        if (type == 0) {
            url = ApiUrls.findRankRechargeDiamondsTodayUrl;
        } else if (type == 1) {
            url = ApiUrls.findRankRechargeDiamondsWeekUrl;
        } else if (type == 2) {
            url = ApiUrls.findRankRechargeDiamondsHistoryUrl;
        } else if (type == 3) {
            url = ApiUrls.findRankIncomeDiamondsTodayUrl;
        } else if (type == 4) {
            url = ApiUrls.findRankIncomeDiamondsWeekUrl;
        } else if (type == 5) {
            url = ApiUrls.findRankIncomeDiamondsHistoryUrl;
        } else if (type == 6) {
            url = ApiUrls.findRankIncomeDiamondsTodayUrl;
        }
        HttpUtil.get(context, url, new JsonCallback<BaseResponse<ArrayList<RankingBaseUser>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<RankingBaseUser>>> response) {
                // Showing the ranking needs a body with code 0 and a non-empty list; an empty
                // list, a missing body, any other code or onError all call hideLoading instead, so
                // the view is told to stop loading on those paths.
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<RankingBaseUser> ranking = response.body().data;
                    if (ranking != null && ranking.size() > 0) {
                        view.showRanking(ranking);
                    } else {
                        view.hideLoading();
                    }
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<RankingBaseUser>>> response) {
                super.onError(response);
                view.hideLoading();
            }
        });
    }
}
