/*
 * Wallet contract. The presenter loads income and bank info and binds an account by name and card
 * number. The view shows income and bank info and is told of withdraw and bind success.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.BankInfoBean;
import com.dorlatra.banliao.bean.IncomeInfoBean;

public interface WalletContract {
    interface WalletPresenter extends MvpPresenter<WalletView> {

        void loadWallet();

        void loadBank();

        void bindAccount(String name, String bankcard);
    }

    interface WalletView extends MvpView {

        void showIncome(IncomeInfoBean income);

        void showBankInfo(BankInfoBean bankInfo);

        void onWithdrawOk();

        void onBindOk();
    }
}
