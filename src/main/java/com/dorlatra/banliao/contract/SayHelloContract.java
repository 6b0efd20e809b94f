/*
 * Greeting screen contract. The presenter loads users by type, sort and page, sets the type,
 * refreshes, and greets one user. The view shows or appends users, shows totals and counts,
 * config, the greeting result and errors.
 */
package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserOtherBean;

import java.util.ArrayList;

public interface SayHelloContract {
    interface SayHelloPresenter extends MvpPresenter<SayHelloView> {

        void loadUsers(int type, int sort, int page);

        void setType(int type);

        void refresh();

        void sayHello(UserOtherBean user);
    }

    interface SayHelloView extends MvpView {

        /**
         * showUsers and appendUsers both take an ArrayList of UserOtherBean, and the view decides
         * how each one updates the list.
         */
        void showUsers(ArrayList<UserOtherBean> users);

        void showTotal(int total);

        void appendUsers(ArrayList<UserOtherBean> users);

        void hideRefresh();

        void onEmpty();

        void onCount(int i);

        void showConfig(ConfigBean configBean);

        void onSayHello(SayHellowBean sayHelloBean, UserOtherBean user);

        void onError(String message);
    }
}
