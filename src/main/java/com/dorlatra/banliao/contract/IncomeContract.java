/*
 * Income screen contract. loadIncome fetches income data, the view shows it through showIncome,
 * and onLoadFinished signals the end of loading.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.IncomeInfoBean;

public interface IncomeContract {
    interface IncomePresenter extends MvpPresenter<IncomeView> {

        void loadIncome();
    }

    interface IncomeView extends MvpView {

        void onLoadFinished();

        void showIncome(IncomeInfoBean data);
    }
}
