/*
 * Declares only the wallet page's view, which reacts to a chosen bank card, a bind-card prompt,
 * income figures and closing the page.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BankInfoBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;

/**
 * 钱包契约类
 */
public interface MyWalletContract {

    interface WalletView extends MvpView {

        void onBankCardSelected(BankInfoBean bankNo);

        void showBindBankDialog();

        void showIncomeInfo(IncomeInfoBean incomeInfo);

        void finishPage();
    }
}
