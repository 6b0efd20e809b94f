package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.IncomeInfoBean;

/**
 * Implemented by IncomePresenterImpl.
 */
public interface IncomeContract {
    interface IncomePresenter extends MvpPresenter<IncomeView> {

        void loadIncome();
    }

    interface IncomeView extends MvpView {

        void onLoadFinished();


        void showIncome(IncomeInfoBean data);

    }
}
