/*
 * Points and withdrawal contract. The presenter loads income and bank info, withdraws an amount
 * and exchanges points, with amounts passed as strings. The view shows income, confirms bank info,
 * shows exchange results and closes the page.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BankInfoBean;
import com.dorlatra.banliao.bean.ExchangeBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;

public interface MyPointsContract {
    interface MyPointsPresenter extends MvpPresenter<MyPointsView> {

        void loadIncome();

        void loadBankInfo();

        void withdraw(String amount);

        void exchangePoints(String points, String amount);
    }

    interface MyPointsView extends MvpView {

        void showIncomeInfo(IncomeInfoBean incomeInfo);


        void onBankInfoConfirmed(BankInfoBean bankInfo);


        void closePage();


        void onExchangeSuccess(ExchangeBean data);


        /**
         * Takes no data, unlike onBankInfoConfirmed, which carries the BankInfoBean.
         */
        void showBankInfoDialog();

    }
}
