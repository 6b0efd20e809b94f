/*
 * Paged earnings list contract. loadProfits fetches a page of records of a given string type, and
 * the view shows the rows and learns separately whether another page exists.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.PofitsBean;

import java.util.ArrayList;

public interface ProfitContract {
    interface ProfitPresenter extends MvpPresenter<ProfitView> {

        void loadProfits(String type, int page, int size);

    }

    interface ProfitView extends MvpView {

        /**
         * isClear: the first page, whose rows replace those shown (ProfitFragment's adapters).
         */
        void showProfits(ArrayList<PofitsBean> data, boolean isClear);


        void onHasMore(boolean hasMore);

    }
}
